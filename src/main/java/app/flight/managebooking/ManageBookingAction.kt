package app.flight.managebooking

/**
 * The actions a manage-my-booking item offers on a flight card: change the flight, use an open
 * ticket, or refund.
 */
enum class ManageBookingAction {
    REISSUE,
    OPEN_FLIGHT,
    REFUND,
}
