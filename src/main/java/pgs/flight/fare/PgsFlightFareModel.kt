package pgs.flight.fare

import app.booking.model.StringPair

/**
 * What a fare card shows: its title and amount in the header, and one key and value row per fare
 * item when it is expanded.
 */
data class PgsFlightFareModel(
    val headerTitle: String,
    val headerFare: String,
    val fareDetails: List<StringPair>
)
