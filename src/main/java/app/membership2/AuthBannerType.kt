package app.membership2

/**
 * Where the log-in banner of a booking (by PNR and surname) is shown: the travel assistant, the
 * optional banner of the reservation details, or neither.
 */
enum class AuthBannerType {
    TRAVEL_ASSISTANT,
    RESERVATION_DETAIL_OPTIONAL,
    UNDEFINED,
}
