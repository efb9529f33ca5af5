/*
 * Holds scheduled, estimated and actual departure and arrival times as display strings for flight
 * status.
 */
package flightstatus2

data class FlightStatusTimeDetailsUIModel(
    val scheduledDepartureTime: String,
    val scheduledArrivalTime: String,
    val estimatedDepartureTime: String,
    val estimatedArrivalTime: String,
    val actualDepartureTime: String,
    val actualArrivalTime: String,
)
