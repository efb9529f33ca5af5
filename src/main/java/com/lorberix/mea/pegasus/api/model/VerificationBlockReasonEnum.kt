package com.lorberix.mea.pegasus.api.model

/**
 * Travels in the API by constant name; value holds the same text for callers that compare it with
 * a plain string.
 */
enum class VerificationBlockReasonEnum(val value: String) {
    CODE_SEND_LIMIT_REACHED("CODE_SEND_LIMIT_REACHED"),
    INVALID_CODE_LIMIT_REACHED("INVALID_CODE_LIMIT_REACHED");
}
