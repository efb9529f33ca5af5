package app.passenger.separation

import app.model3.Passenger

/**
 * One row of the PNR separation list: an adult passenger with the infant and the extra-seat
 * passenger linked to them, and whether the row is checked for the new PNR.
 */
data class PassengerInfoModel(
    val mainPassenger: Passenger,
    val infantPassenger: Passenger? = null,
    val seatPassenger: Passenger? = null,
    val isChecked: Boolean = false,
)
