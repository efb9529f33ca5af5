package com.lorberix.mea.pegasus.api.model

/**
 * Travels in the API by constant name; value holds the same text for callers that compare it with
 * a plain string.
 */
enum class SendBarcodeResult(val value: String) {
    SENT("SENT"),
    FAILED_TO_SENT("FAILED_TO_SENT");
}
