package com.lorberix.mea.pegasus.api.model

/**
 * Travels in the API by constant name; value holds the same text for callers that compare it with
 * a plain string.
 */
enum class CabinBaggageState(val value: String) {
    LIMIT_EXCEEDED("LIMIT_EXCEEDED"),
    AVAILABLE("AVAILABLE"),
    BUNDLE_INCLUDED("BUNDLE_INCLUDED"),
    OTHER("OTHER");
}
