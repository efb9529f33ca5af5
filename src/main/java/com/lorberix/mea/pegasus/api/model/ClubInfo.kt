package com.lorberix.mea.pegasus.api.model

/**
 * Travels in the API by constant name; value holds the same text for callers that compare it with
 * a plain string.
 */
enum class ClubInfo(val value: String) {
    WAITING("WAITING"),
    ACCEPTED("ACCEPTED"),
    LIMIT_EXCEEDED("LIMIT_EXCEEDED"),
    BUTTON_PRESS_LIMIT("BUTTON_PRESS_LIMIT"),
    AGE_OUT_OF_LIMITS("AGE_OUT_OF_LIMITS");
}
