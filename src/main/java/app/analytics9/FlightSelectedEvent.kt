package app.analytics9

import app.model3.PgsFlight

/**
 * The flights chosen on the availability screens, sent when the booking goes on with them.
 */
sealed class FlightSelectedEvent : TapEvent {

    data class Params(
        val departureFlight: PgsFlight?,
        val returnFlight: PgsFlight?
    ) : FlightSelectedEvent()
}
