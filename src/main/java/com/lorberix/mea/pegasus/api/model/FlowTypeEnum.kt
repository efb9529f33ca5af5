package com.lorberix.mea.pegasus.api.model

/**
 * Travels in the API by constant name; value holds the same text for callers that compare it with
 * a plain string.
 */
enum class FlowTypeEnum(val value: String) {
    MMB("MMB"),
    CHECKIN("CHECKIN"),
    SEAT_SSR("SEAT_SSR"),
    SSR("SSR"),
    MANDATORY_SSR("MANDATORY_SSR"),
    SEAT_REFUND("SEAT_REFUND");
}
