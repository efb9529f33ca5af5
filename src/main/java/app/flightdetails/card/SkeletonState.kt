package app.flightdetails.card

/**
 * How the flight details card is drawn while its data loads: the card itself (DEFAULT), the card
 * with its changing parts as placeholders (PARTIAL_SKELETON), or only placeholders (FULL_SKELETON).
 */
enum class SkeletonState {
    DEFAULT,
    PARTIAL_SKELETON,
    FULL_SKELETON
}
