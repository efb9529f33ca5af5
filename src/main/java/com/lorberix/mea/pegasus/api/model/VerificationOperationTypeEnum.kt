package com.lorberix.mea.pegasus.api.model

/**
 * Travels in the API by constant name; value holds the same text for callers that compare it with
 * a plain string.
 */
enum class VerificationOperationTypeEnum(val value: String) {
    BOOKING("BOOKING"),
    CHECKIN("CHECKIN"),
    SSR("SSR");
}
