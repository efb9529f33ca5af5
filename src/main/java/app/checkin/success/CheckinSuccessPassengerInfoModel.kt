package app.checkin.success

/**
 * Seat information for a single passenger.
 *
 * @property passengerName The full name of the passenger.
 * @property seatInformation The formatted seat info.
 */
data class CheckinSuccessPassengerInfoModel(
    val passengerName: String,
    val seatInformation: String
)
