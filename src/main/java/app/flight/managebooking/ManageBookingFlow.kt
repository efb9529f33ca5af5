package app.flight.managebooking

/**
 * The manage-my-booking flow a flight card action starts: reissue, open ticket or refund.
 */
enum class ManageBookingFlow {
    REISSUE,
    OPEN_TICKET,
    REFUND,
}
