package com.lorberix.mea.pegasus.api.model

/**
 * Travels in the API by constant name; value holds the same text for callers that compare it with
 * a plain string.
 */
enum class PaymentOptionTypeEnum(val value: String) {
    CC("CC"),
    FF("FF"),
    GC("GC"),
    MP("MP"),
    UP("UP"),
    BKM("BKM"),
    EDD("EDD"),
    GGP("GGP"),
    RDP("RDP"),
    PYP("PYP");
}
