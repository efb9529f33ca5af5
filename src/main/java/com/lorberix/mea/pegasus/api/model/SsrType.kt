package com.lorberix.mea.pegasus.api.model

/**
 * Travels in the API by constant name; value holds the same text for callers that compare it with
 * a plain string.
 */
enum class SsrType(val value: String) {
    OTH("OTH"),
    SEAT("SEAT"),
    CATERING("CATERING"),
    BAG("BAG"),
    EQP("EQP"),
    WCH("WCH"),
    MEAL("MEAL"),
    MISC("MISC");
}
