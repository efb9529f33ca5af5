/*
 * Holds one passenger row: the name, and whether the wheelchair icon shows.
 */
package app.flight.passengerinfo

data class FlightDetailsPassengerInfoDetails(
    val passengerFullName: String,
    val typeWch: Boolean,
)
