package com.lorberix.mea.pegasus.api.model

/**
 * Travels in the API by constant name; value holds the same text for callers that compare it with
 * a plain string.
 */
enum class FlightStatus(val value: String) {
    DEPARTED("DEPARTED"),
    AIRBORN("AIRBORN"),
    OFF_BLOCK("OFF_BLOCK"),
    FORCED_RETURN("FORCED_RETURN"),
    TOUCH_DOWN("TOUCH_DOWN"),
    LANDED("LANDED"),
    ON_BLOCK("ON_BLOCK"),
    DIVERTED("DIVERTED"),
    CANCELLED("CANCELLED"),
    RETURN_TO_RAMP("RETURN_TO_RAMP"),
    NOT_AVAILABLE("NOT_AVAILABLE"),
    DELAYED("DELAYED");
}
