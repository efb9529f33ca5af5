/*
 * Sends main menu events to AppConnectManager. These are a display event, a page end scroll tagged
 * with MainMenu as its source, and a sign up view with empty attributes. Only the display event
 * uses the injected dispatcher, launched on a new scope.
 */
package app.homepage

import app.connect.FlightAttributes
import app.connect.AnalyticsEvent
import app.connect.AppConnectManager
import app.connect.AnalyticsAttribute
import com.valranix.appconnect.sdk.core.event.Attributes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainMenuAnalyticsHelper(
    private val dispatcher: CoroutineDispatcher
) {
    fun trackMainMenuDisplayed() {
        val appConnectManager = AppConnectManager
        // setSdkStarted below runs on every call, so only a call made before the SDK is marked
        // started sends the display event.
        if (!appConnectManager.isSdkStarted()) {
            // The first display event is sent after a short delay
            CoroutineScope(dispatcher).launch {
                // The wait happens inside the coroutine, so this method returns at once. The scope
                // is not kept anywhere, so nothing cancels the pending event.
                delay(2000L)
                AppConnectManager.trackEvent(
                    AnalyticsEvent.MAIN_MENU_DISPLAYED.eventName,
                    FlightAttributes.getLoginAttributes()
                )
            }
        }
        // Runs at once, before the delayed event is sent.
        appConnectManager.setSdkStarted()
    }

    fun trackPageEndScroll() {
        AppConnectManager.trackEvent(
            AnalyticsEvent.PAGE_END_SCROLL.eventName,
            Attributes().put(AnalyticsAttribute.PageSource.key, "MainMenu") as Attributes
        )
    }

    fun trackSignUpView() {
        AppConnectManager.trackEvent(
            AnalyticsEvent.MAIN_PAGE_SIGN_UP.eventName,
            Attributes()
        )
    }
}
