package com.lorberix.mea.pegasus.api.model

/**
 * Travels in the API by constant name; value holds the same text for callers that compare it with
 * a plain string.
 */
enum class ConsentType(val value: String) {
    ASTERMS_AND_CONDITIONS("ASTERMS_AND_CONDITIONS"),
    LOYALTY_CAMPAIGNS_EMAIL("LOYALTY_CAMPAIGNS_EMAIL"),
    LOYALTY_CAMPAIGNS_SMS("LOYALTY_CAMPAIGNS_SMS");
}
