package com.lorberix.mea.pegasus.api.model

/**
 * Travels in the API by constant name; value holds the same text for callers that compare it with
 * a plain string.
 */
enum class CampaignFilter(val value: String) {
    MANDATORY_MEAL("MANDATORY_MEAL"),
    CHECKIN("CHECKIN"),
    BOOKING("BOOKING"),
    SSR("SSR"),
    MANDATORY_SEAT("MANDATORY_SEAT");
}
