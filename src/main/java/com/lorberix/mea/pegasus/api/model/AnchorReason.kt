package com.lorberix.mea.pegasus.api.model

/**
 * Travels in the API by constant name; value holds the same text for callers that compare it with
 * a plain string.
 */
enum class AnchorReason(val value: String) {
    CHARGE("CHARGE"),
    FREE_REFUND("FREE_REFUND"),
    REFUND("REFUND");
}
