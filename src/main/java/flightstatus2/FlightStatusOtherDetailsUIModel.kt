/*
 * Holds terminal, gate and baggage belt text for a flight status screen.
 */
package flightstatus2

data class FlightStatusOtherDetailsUIModel(
    val departureTerminal: String,
    val arrivalTerminal: String,
    val departureGate: String,
    val baggageBelt: String,
)
