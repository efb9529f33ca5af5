package app.analytics5

/** The flow the seat selection is reported from; only the booking flow reads the booking's own PNR. */
enum class FlowType {
    BOOKING,
    CHECK_IN,
    MAIN_MENU
}
