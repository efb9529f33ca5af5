package com.lorberix.mea.pegasus.api.model

/**
 * Travels in the API by constant name; value holds the same text for callers that compare it with
 * a plain string.
 */
enum class PassportAutoFill(val value: String) {
    PASSIVE_PASSPORT("PASSIVE_PASSPORT"),
    ACTIVE_PASSPORT("ACTIVE_PASSPORT"),
    APPROVAL_NEEDED("APPROVAL_NEEDED"),
    NO_CHANGE("NO_CHANGE");
}
