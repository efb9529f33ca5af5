/*
 * Turns a launch Intent into navigation by trying several sources in a fixed order and stopping at
 * the first that takes it: the DeepLinkResolver, the result from ic.a_2.c, an ACTION_VIEW link, a
 * link in the notification extras and a widget extra. Each handler returns true when it consumed
 * the intent. Most pass a produced ActivityNavigationEvent to viewRef.onNavigationEvent after
 * setting FlowGate.suppressed, while the notification path can instead open the raw link with
 * openUrl.
 */
package app.startup2

import android.content.Context
import android.content.Intent
import android.net.Uri
import analytics4.Analytics
import app.date.DateFormatType
import app.gate.FlowGate
import app.navigation5.ActivityNavigationEvent
import app.util4.BooleanUtils
import app.util4.formatDate
import app.util4.toDate
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.ralnoro.mkt.mobile.sdk.SASCollectorIntentService
import deeplink.DeepLinkHandler
import deeplink.DeepLinkKeyword
import flightsearch.SearchFlightModel
import app.homepage2.HomePageUiModel
import mvp2.BackNavigationWarningHost
import resolver.DeepLinkResolver
import widget.WidgetNavigation

class DeepLinkNavigator(
    private val context: Context,
    private val viewRef: BackNavigationWarningHost,
    private val onNavigationAsync: (ActivityNavigationEvent) -> Unit
) {

    /**
     * Built on first use, so resolving and resetting share one resolver for the life of this
     * navigator.
     */
    private val resolver by lazy { DeepLinkResolver(context) }

    fun resolveInitialLink(context: Context): Boolean {
        // result is set from the callback, so the return value reflects only calls made before
        // ic.a_2.c returns. A later call can still navigate, but the method has already returned
        // false.
        var result = false
        ic.a_2.c(context) { notificationResult ->
            if (handleResolved(notificationResult)) {
                result = true
            }
        }
        return result
    }

    private fun handleResolved(result: ic.a_2?): Boolean {
        // A null result, or a null from f, yields no event and false.
        val targetUri = result?.f()
        val navigationEvent =
            if (targetUri != null) {
                deeplink.DeepLinkHandler.handleDeeplink(targetUri)
            } else null

        return if (navigationEvent != null) {
            FlowGate.suppressed = true
            viewRef.onNavigationEvent(navigationEvent)
            true
        } else {
            false
        }
    }

    fun handleViewIntent(intent: Intent): Boolean {
        val data = intent.data
        if (Intent.ACTION_VIEW == intent.action && data != null) {
            // Intents reopened from recents carry FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY. They are
            // left unhandled before analytics runs, so the link is neither logged nor followed
            // again.
            if (hasLaunchFlag(intent)) {
                return false
            }
            Analytics.openUrl(data, context)
            val navigationEvent = deeplink.DeepLinkHandler.handleDeeplink(data, context)
            if (navigationEvent != null) {
                FlowGate.suppressed = true
                viewRef.onNavigationEvent(navigationEvent)
                return true
            }
        }
        return false
    }

    fun handleMainIntent(intent: Intent): Boolean {
        // The action is compared but does not decide whether the link is handled
        Intent.ACTION_MAIN == intent.action
        // A missing extra or a non-String value returns false and lets handleWidgetIntent try.
        val action = intent.extras?.get(SASCollectorIntentService.EXTRA_NOTIFICATION_ACTION_LINK) as? String
        if (action == null) {
            return false
        }
        val uri = Uri.parse(action)
        // The handler runs before the known-link check, so it is called for unknown links too.
        val navigationEvent = deeplink.DeepLinkHandler.handleDeeplink(uri, context, intent)
        // Once a link string exists the method returns true. A known link with an event navigates,
        // and an unknown link, or a known one whose handler gives null, is opened as a URL.
        if (!DeepLinkHandler.isKnownDeeplink(uri)) {
            viewRef.openUrl(uri.toString())
        } else if (navigationEvent != null) {
            FlowGate.suppressed = true
            viewRef.onNavigationEvent(navigationEvent)
        } else {
            viewRef.openUrl(uri.toString())
        }
        return true
    }

    fun handleResolverIntent(intent: Intent): Boolean {
        val navigationEvent = resolver.resolveIntent(intent, onNavigationAsync)
        if (navigationEvent != null) {
            FlowGate.suppressed = true
            viewRef.onNavigationEvent(navigationEvent)
            return true
        }
        return false
    }

    fun handleWidgetIntent(intent: Intent): Boolean {
        // A missing extra, or one of another type, leaves the intent unhandled.
        val widgetNavigation = intent.getSerializableExtra(KEY_WIDGET_NAVIGATION_PENDING_INTENT) as? WidgetNavigation
        if (widgetNavigation == null) {
            return false
        }
        val navigationEvent = when (widgetNavigation) {
            WidgetNavigation.HOME_PAGE ->
                deeplink.DeepLinkHandler.handleDeeplink(Uri.parse(DeepLinkKeyword.HOMEPAGE.url), context)
            WidgetNavigation.LOGIN ->
                deeplink.DeepLinkHandler.handleDeeplink(Uri.parse(DeepLinkKeyword.LOGIN.url), context)
            WidgetNavigation.SEARCH_FLIGHT ->
                buildFlightSearchNavigation(intent)
            WidgetNavigation.HOME_PAGE_BANNER_ACTIONS ->
                deeplink.DeepLinkHandler.handleDeeplink(
                    Uri.parse(DeepLinkKeyword.HOMEPAGE.url),
                    context,
                    intent
                )
        }
        // Unlike the other handlers, this path leaves FlowGate.suppressed unchanged.
        if (navigationEvent != null) {
            viewRef.onNavigationEvent(navigationEvent)
            return true
        }
        return false
    }

    fun resetResolver() {
        resolver.reset()
    }

    /**
     * A missing model gives null. The date is formatted with MW_TYPE and parsed back, and a
     * formatter result of null or the text "null" drops it. Any event built here sets forceConsume
     * and fromWidgetClick.
     */
    fun buildFlightSearchNavigation(intent: Intent): ActivityNavigationEvent? {
        val model = intent.getParcelableExtra<SearchFlightModel>(KEY_WIDGET_NAVIGATION_FLIGHT_SEARCH_DEEPLINK_MODEL)
        return model?.let {
            HomePageActivity.createIntent(
                HomePageUiModel(
                    searchFlightModel = SearchFlightModel(
                        departurePortCode = it.departurePortCode,
                        arrivalPortCode = it.arrivalPortCode,
                        arrivalPortName = it.arrivalPortName,
                        departureDate = it.departureDate?.let { date ->
                            date.formatDate(DateFormatType.MW_TYPE)?.takeIf { it != "null" }?.toDate()
                        },
                        autoSearch = BooleanUtils.orFalse(it.autoSearch),
                        flexibleSearch = BooleanUtils.orFalse(it.flexibleSearch),
                        forceConsume = true,
                        widgetPriceText = it.widgetPriceText,
                    ),
                    fromWidgetClick = true
                )
            )
        }
    }

    fun handleIntent(intent: Intent): Boolean {
        // || stops at the first handler that returns true, so the resolver wins over every other
        // source and the widget extra is tried only when all the others decline.
        // resolveInitialLink receives the constructor context.
        return handleResolverIntent(intent) ||
                resolveInitialLink(context) ||
                handleViewIntent(intent) ||
                handleMainIntent(intent) ||
                handleWidgetIntent(intent)
    }

    fun hasLaunchFlag(intent: Intent) =
        (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0

    companion object {

        private const val KEY_WIDGET_NAVIGATION_PENDING_INTENT = "KEY_WIDGET_NAVIGATION_PENDING_INTENT"
        private const val KEY_WIDGET_NAVIGATION_FLIGHT_SEARCH_DEEPLINK_MODEL =
            "KEY_WIDGET_NAVIGATION_FLIGHT_SEARCH_DEEPLINK_MODEL"
    }
}
