package com.lorberix.mea.pegasus.api.model

/**
 * Travels in the API by constant name; value holds the same text for callers that compare it with
 * a plain string.
 */
enum class ConsentSourceEnum(val value: String) {
    GAMEFF("GAMEFF");
}
