package com.lorberix.mea.pegasus.api.model

/**
 * Travels in the API by constant name; value holds the same text for callers that compare it with
 * a plain string.
 */
enum class InfoCode(val value: String) {
    WAITING("WAITING"),
    JOINED_WAITING_LIST("JOINED_WAITING_LIST"),
    ACCEPTED("ACCEPTED"),
    JOINED_CLUB_SUCCESFULLY("JOINED_CLUB_SUCCESFULLY"),
    LIMIT_EXCEEDED("LIMIT_EXCEEDED"),
    AGE_OUT_OF_LIMITS("AGE_OUT_OF_LIMITS"),
    BUTTON_PRESS_LIMIT("BUTTON_PRESS_LIMIT"),
    SSN_MUST_BE_FILLED("SSN_MUST_BE_FILLED"),
    BIRTH_DATE_MUST_BE_FILLED("BIRTH_DATE_MUST_BE_FILLED"),
    SSN_BDATE_MUST_BE_FILLED("SSN_BDATE_MUST_BE_FILLED");
}
