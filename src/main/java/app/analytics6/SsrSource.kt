package app.analytics6

/**
 * Where an SSR was selected: in check-in, in booking, from the main menu after booking or in the
 * mandatory SSR step; key is the value sent as its SSR source.
 */
enum class SsrSource(val key: String) {
    CHECKIN("checkin"),
    BOOKING("booking"),
    MAINMENU("mainmenu"),
    MANDATORYSSR("mandatoryssr")
}
