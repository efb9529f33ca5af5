package dortavel

/**
 * What the home page's travel banner is showing; the banner's actions and its drag behaviour
 * depend on it.
 */
enum class BannerType {
    EMPTY,
    DISABLED,
    NON_LOGGED_IN,
    FLIGHT_CARD_CHECKIN,
    FLIGHT_CARD_BARCODE,
    FLIGHT_CARD_UPCOMING,
    FLIGHT_CARD_OFFLINE
}
