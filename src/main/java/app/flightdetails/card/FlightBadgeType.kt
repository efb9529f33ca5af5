package app.flightdetails.card

/**
 * The status badge a flight card shows: an open ticket, a cancelled flight or a flight already
 * flown.
 */
enum class FlightBadgeType {
    OPEN_FLIGHT,
    CANCELLED_FLIGHT,
    PAST_FLIGHT,
}
