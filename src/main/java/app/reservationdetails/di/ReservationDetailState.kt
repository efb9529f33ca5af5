package app.reservationdetails.di

/**
 * Which reservation details screen a PNR opens: a cancelled reservation that shows only its PNR
 * number, or an option (unpaid) one with its flights, passengers and contact. The order is the
 * order of the screen's view switcher children.
 */
enum class ReservationDetailState {
    CANCELLED,
    OPTIONAL
}
