package app.obtemex

/**
 * Which of the member's flights a flight list shows: the ones still ahead or the ones flown.
 */
enum class FlightType {
    FUTURE_FLIGHTS,
    PAST_FLIGHTS,
}
