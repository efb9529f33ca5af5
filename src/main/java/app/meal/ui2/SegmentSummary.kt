package app.meal.ui2

/**
 * One route the mandatory meal sheet lists: the segment and its departure and arrival names.
 */
data class SegmentSummary(
    val segmentId: String,
    val departureAirport: String,
    val arrivalAirport: String
)
