package remoteconfig

import com.renbefen.pegasus.R

/**
 * The texts the remote config may override: each names its remote config parameter (the
 * constant's name in lower case) and the localized string shown otherwise. None is debug-only, so
 * RemoteConfigProvider gives each its localized string.
 */
enum class OnboardingKey(val key: String, val stringResId: Int, val isDebugOnly: Boolean = false) {
    BAGGAGE_TITLE("baggage_title", R.string.remoteConfig_baggage_title),
    BOOKING_DEPARTURE_FLIGHTS_TITLE_KEY("booking_departure_flights_title_key", R.string.remoteConfig_booking_departure_flights_title_key),
    BOOKING_DEPARTURE_FLIGHT_PACKAGE_SELECTION_SCREEN_TITLE_KEY("booking_departure_flight_package_selection_screen_title_key", R.string.remoteConfig_booking_departure_flight_package_selection_screen_title_key),
    BOOKING_PAYMENT_SUMMARY_SCREEN_TITLE_KEY("booking_payment_summary_screen_title_key", R.string.remoteConfig_booking_payment_summary_screen_title_key),
    BOOKING_RETURN_FLIGHTS_TITLE_KEY("booking_return_flights_title_key", R.string.remoteConfig_booking_return_flights_title_key),
    BOOKING_RETURN_FLIGHT_PACKAGE_SELECTION_SCREEN_TITLE_KEY("booking_return_flight_package_selection_screen_title_key", R.string.remoteConfig_booking_return_flight_package_selection_screen_title_key),
    BOOKING_SELECTED_FLIGHTS_TITLE_KEY("booking_selected_flights_title_key", R.string.remoteConfig_booking_selected_flights_title_key),
    CONTINUE_BUTTON("continue_button", R.string.remoteConfig_continue_button),
    IFE_BUTTON_TEXT("ife_button_text", R.string.remoteConfig_ife_button_text),
    IFE_TITLE("ife_title", R.string.remoteConfig_ife_title),
    MAIN_MENU_LOGIN_KEY("main_menu_login_key", R.string.remoteConfig_main_menu_login_key),
    NEXT_BUTTON("next_button", R.string.remoteConfig_next_button),
    NEXT_FLIGHT_BUTTON("next_flight_button", R.string.remoteConfig_next_flight_button),
    ONBOARDING_101_NEXT_BUTTON_KEY("onboarding_101_next_button_key", R.string.remoteConfig_onboarding_101_next_button_key),
    ONBOARDING_101_PREVIOUS_BUTTON_KEY("onboarding_101_previous_button_key", R.string.remoteConfig_onboarding_101_previous_button_key),
    ONBOARDING_101_SCREEN4_TITLE_KEY("onboarding_101_screen4_title_key", R.string.remoteConfig_onboarding_101_screen4_title_key),
    ONBOARDING_101_UNDERSTOOD_BUTTON_KEY("onboarding_101_understood_button_key", R.string.remoteConfig_onboarding_101_understood_button_key),
    PASSENGER_INFO_CONTINUE_LABEL_KEY("passenger_info_continue_label_key", R.string.remoteConfig_passenger_info_continue_label_key),
    SEAT_CONTINUE_BUTTON("seat_continue_button", R.string.remoteConfig_seat_continue_button),
    SEAT_SELECTION_UNAVAILABLE("seat_selection_unavailable", R.string.remoteConfig_seat_selection_unavailable),
    SELECTED_FLIGHT_CONTINUE_LABEL_KEY("selected_flight_continue_label_key", R.string.remoteConfig_selected_flight_continue_label_key),
    SSR_SEAT_RICH_APOLLO("ssr_seat_rich_apollo", R.string.remoteConfig_ssr_seat_rich_apollo),
    TITLE("title", R.string.remoteConfig_title),
    ife_page_title("ife_page_title", R.string.remoteConfig_ife_page_title),
    inflight_entertaiment_modal_ctaSection_header_text("inflight_entertaiment_modal_ctasection_header_text", R.string.remoteConfig_inflight_entertaiment_modal_ctasection_header_text);
}
