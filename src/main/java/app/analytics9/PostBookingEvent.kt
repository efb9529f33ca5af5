package app.analytics9

import app.model3.PgsFlight

/**
 * Sent once the reservation holds the passengers' details and the booking goes on to services and
 * payment; isStepEight marks the fare-freeze flow.
 */
data class PostBookingEvent(
    val isStepEight: Boolean,
    val departureFlight: PgsFlight?,
    val returnFlight: PgsFlight?,
    val pnrNo: String?
) : TapEvent
