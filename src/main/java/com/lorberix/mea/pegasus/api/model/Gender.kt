package com.lorberix.mea.pegasus.api.model

/**
 * Travels in the API by constant name; value holds the same text for callers that compare it with
 * a plain string.
 */
enum class Gender(val value: String) {
    M("M"),
    F("F"),
    C("C"),
    I("I"),
    G("G"),
    U("U");
}
