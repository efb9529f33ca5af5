package app.checkout.ui

import app.model3.PgsReservationDetails

/**
 * What the payment summary reports about the reservation it pays for.
 */
sealed class PaymentSummaryEvent {
    data class ReservationLoaded(val reservationDetails: PgsReservationDetails) : PaymentSummaryEvent()

    /** The reservation answered without details. */
    data object ReservationUnavailable : PaymentSummaryEvent()

    /** The reservation request failed. */
    data object ReservationFetchFailed : PaymentSummaryEvent()
}
