package com.lorberix.mea.pegasus.api.model

/**
 * Travels in the API by constant name; value holds the same text for callers that compare it with
 * a plain string.
 */
enum class SeatSellCode(val value: String) {
    MD("MD"),
    WN("WN"),
    PR("PR"),
    PRA("PRA"),
    PRM("PRM"),
    PR2("PR2"),
    EX("EX"),
    EXA("EXA"),
    EXM("EXM"),
    AS("AS"),
    OC("OC"),
    FR("FR"),
    FRA("FRA"),
    FRM("FRM"),
    SCA("SCA"),
    SCM("SCM");
}
