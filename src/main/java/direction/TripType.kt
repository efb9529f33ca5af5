package direction

/**
 * The trip types of the date selection's switch, in the switch's order: round trip first, one way
 * second.
 */
enum class TripType {
    ROUND_TRIP,
    ONE_WAY,
}
