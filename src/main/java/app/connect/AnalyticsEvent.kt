package app.connect

import java.util.Locale

/**
 * The AppConnect events the app sends; each goes out under its constant's name in lower case
 * (key, value, eventName and getCode() all give it).
 */
enum class AnalyticsEvent {
    AVAILABLE_FLIGHT_DETAILS,
    BEST_DEALS_CLICK_EVENT,
    CHECKIN_COMPLETE,
    CHECKIN_START,
    LOGIN,
    MAIN_MENU_DISPLAYED,
    MAIN_PAGE_SIGN_UP,
    ONE_WAY_SEARCH,
    PAGE_END_SCROLL,
    PAYMENT_3D_ERROR,
    RESERVATION_DETAILS_BOOKING_PAYMENT,
    ROUND_TRIP_SEARCH,
    SELECTED_DEPARTURE_FLIGHT_DETAILS,
    SELECTED_FLIGHTS_SUMMARY,
    SELECTED_RETURN_FLIGHT_DETAILS,
    SIGN_UP,
    SURVEY_SUBMIT,
    TICKETED_RESERVATION_DETAILS_BOOKING,
    USER_CONSENT_CHANGE;

    val key: String
        get() = name.lowercase(Locale.ENGLISH)

    val value: String
        get() = key

    val eventName: String
        get() = key

    fun eventName(): String = key

    fun getCode(): String = key
}
