/*
 * Maps the place a user came from to a sign-up flow value and, when there is one, sends a single
 * SIGN_UP analytics event through AppConnectManager that carries that value. There is no else
 * branch, so the when must list every EventActionSource value, and a new one won't compile until
 * it is placed here.
 */
package app.analytics.events

import com.valranix.appconnect.sdk.core.event.Attributes
import app.connect.AnalyticsAttribute
import app.connect.AnalyticsEvent
import app.connect.AppConnectManager

object EventSourceTracker {
    fun trackEventSource(eventActionSource: EventActionSource) {
        // Several sources can share one value: every deep-link source, internal ones included,
        // yields "deeplink".
        val signupFlowEventValue: String? = when (eventActionSource) {
            EventActionSource.SEMI_FORCED_LOGIN_MODAL -> "semiforce_login_page"
            EventActionSource.HOME_MEMBERSHIP_BUTTON -> "main_page"
            EventActionSource.HOME_GAME_BUTTON -> "bolbol_page"
            EventActionSource.BOOKING_PASSENGER_PAGE -> "passenger_page"
            EventActionSource.TRAVEL_ASSISTANT_BANNER -> "upcoming_flights_page"
            EventActionSource.AVAILABILITY_SNACK_BAR -> "availability_page"

            // Deep Links
            EventActionSource.DEEPLINK_SIGNUP,
            EventActionSource.DEEPLINK_PROFILE,
            EventActionSource.DEEPLINK_SETTINGS,
            EventActionSource.DEEPLINK_CAMPAIGN_LIST,
            EventActionSource.DEEPLINK_LOGIN,
            EventActionSource.DEEPLINK_MY_FLIGHTS,
            EventActionSource.DEEPLINK_EDIT_EMAIL,
            EventActionSource.INTERNAL_DEEPLINK_LOGIN,
            EventActionSource.INTERNAL_DEEPLINK_SIGNUP -> "deeplink"

            // These sources give null, so no sign-up event is tracked for them.
            EventActionSource.ONBOARDING,
            EventActionSource.SESSION_TIMEOUT_ERROR_POPUP,
            EventActionSource.VERIFY_RESET_PASSWORD,
            EventActionSource.GIFT_CARD_LANDING,
            EventActionSource.PNR_RESTRICTED,
            EventActionSource.SET_PASSWORD,
            EventActionSource.SSR_SEAT,
            EventActionSource.SSR_MEAL,
            EventActionSource.SSR_BAGGAGE,
            EventActionSource.SSR_EQUIPMENT,
            EventActionSource.SSR_FLEX,
            EventActionSource.SSR_IFE,
            EventActionSource.SSR_WCH,
            EventActionSource.SSR_OTHER -> null
        }
        // let skips tracking when the value is null. The event name comes from
        // AnalyticsEvent.SIGN_UP.key, and the one attribute is keyed by
        // AnalyticsAttribute.SignupFlow.key. The result of put is cast to Attributes, and a failed
        // cast would throw.
        signupFlowEventValue?.let { value ->
            AppConnectManager.trackEvent(
                eventName = AnalyticsEvent.SIGN_UP.key,
                attributes = Attributes()
                    .put(
                        AnalyticsAttribute.SignupFlow.key,
                        value
                    ) as Attributes
            )
        }
    }
}
