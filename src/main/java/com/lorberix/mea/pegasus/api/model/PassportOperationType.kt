package com.lorberix.mea.pegasus.api.model

/**
 * Travels in the API by constant name; value holds the same text for callers that compare it with
 * a plain string.
 */
enum class PassportOperationType(val value: String) {
    NO_OPERATION("NO_OPERATION"),
    CREATE_PASSPORT("CREATE_PASSPORT"),
    UPDATE_PASSPORT("UPDATE_PASSPORT");
}
