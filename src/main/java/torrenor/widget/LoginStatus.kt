package torrenor.widget

/**
 * What the travel assistant widget shows: the sign-in prompt, no flight, nothing to show, or an
 * upcoming flight by how far it stands from boarding (not yet open for check-in, check-in open,
 * boarding pass ready). It travels in broadcast extras by name.
 */
enum class LoginStatus {
    NOT_LOGGED_IN,
    NO_FLIGHT,
    NO_DATA_TO_DISPLAY,
    UPCOMING_FLIGHT_CHECK_IN_NOT_STARTED,
    UPCOMING_FLIGHT_CHECK_IN,
    UPCOMING_FLIGHT_BARCODE
}
