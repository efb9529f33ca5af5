package app.flightdetails.card

/**
 * The extra services a flight card offers to add, in display order: baggage, seat and the bundle
 * upgrade.
 */
enum class FlightDetailsCardSsrType {
    BAGGAGE,
    SEAT,
    BUNDLE_UPGRADE,
}
