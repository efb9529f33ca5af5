package app.ancillary

/** The manage-booking buttons of a flight card. */
enum class Button2 {
    OPEN_TICKET,
    CHANGE_FLIGHT,
    CANCEL_FLIGHT
}
