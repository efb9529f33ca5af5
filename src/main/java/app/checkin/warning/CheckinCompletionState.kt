package app.checkin.warning

/** Why check-in could not be finished, so the warning can say so. */
enum class CheckinCompletionState {
    CHECKIN_NOT_COMPLETED,
    SEAT_NOT_AVAILABLE,
}
