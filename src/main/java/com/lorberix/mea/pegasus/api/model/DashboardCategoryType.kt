package com.lorberix.mea.pegasus.api.model

/**
 * Travels in the API by constant name; value holds the same text for callers that compare it with
 * a plain string.
 */
enum class DashboardCategoryType(val value: String) {
    OTHER("OTHER"),
    SEAT("SEAT"),
    CATERING("CATERING"),
    FLEX("FLEX"),
    IFE("IFE"),
    BAGGAGE("BAGGAGE"),
    INT_KIS_UCUS("INT_KIS_UCUS"),
    DOM_KIS_UCUS("DOM_KIS_UCUS"),
    INT_YAZ_UCUS("INT_YAZ_UCUS"),
    DOM_YAZ_UCUS("DOM_YAZ_UCUS");
}
