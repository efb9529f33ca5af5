package app.analytics5

/** The flow an analytics event belongs to: booking, the main menu's manage booking, or check-in. */
enum class FlowType {
    BOOKING,
    MAIN_MENU,
    CHECK_IN,
}
