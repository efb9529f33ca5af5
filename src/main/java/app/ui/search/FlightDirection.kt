package flight

/**
 * The leg a date is picked for; the date tabs pass its ordinal to their listener.
 */
enum class FlightDirection {
    DEPARTURE,
    RETURN
}
