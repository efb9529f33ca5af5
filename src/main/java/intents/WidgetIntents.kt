package intents

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.homepage2.BannerDeepLinkModel
import com.lorberix.mea.pegasus.ui.splash.SplashActivity
import flightsearch.SearchFlightModel
import widget.WidgetNavigation

/**
 * The taps of the home-screen widgets: each starts the app through the splash, in a new task, with
 * the widget navigation (and its model) that DeepLinkNavigator.handleWidgetIntent reads.
 */
object WidgetIntents {

    private const val KEY_WIDGET_NAVIGATION_PENDING_INTENT = "KEY_WIDGET_NAVIGATION_PENDING_INTENT"
    private const val KEY_WIDGET_NAVIGATION_FLIGHT_SEARCH_DEEPLINK_MODEL =
        "KEY_WIDGET_NAVIGATION_FLIGHT_SEARCH_DEEPLINK_MODEL"
    private const val KEY_WIDGET_NAVIGATION_HOMEPAGE_DEEPLINK_MODEL =
        "KEY_WIDGET_NAVIGATION_HOMEPAGE_DEEPLINK_MODEL"

    fun makeOpenAppPendingIntent(context: Context): PendingIntent =
        createPendingIntent(context, WidgetNavigation.HOME_PAGE)

    fun makeLoginPendingIntent(context: Context): PendingIntent =
        createPendingIntent(context, WidgetNavigation.LOGIN)

    fun makeReservationPendingIntent(context: Context, bannerDeepLinkModel: BannerDeepLinkModel): PendingIntent =
        createPendingIntent(context, WidgetNavigation.HOME_PAGE_BANNER_ACTIONS) {
            putExtra(KEY_WIDGET_NAVIGATION_HOMEPAGE_DEEPLINK_MODEL, bannerDeepLinkModel)
        }

    fun createSearchFlightPendingIntent(context: Context, searchFlightModel: SearchFlightModel): PendingIntent =
        createPendingIntent(context, WidgetNavigation.SEARCH_FLIGHT) {
            putExtra(KEY_WIDGET_NAVIGATION_FLIGHT_SEARCH_DEEPLINK_MODEL, searchFlightModel)
        }

    /**
     * One request code per navigation, so the widgets' pending intents do not replace each
     * other's extras.
     */
    private fun createPendingIntent(
        context: Context,
        navigation: WidgetNavigation,
        extras: Intent.() -> Unit = {}
    ): PendingIntent {
        val intent = Intent(context, SplashActivity::class.java).apply {
            putExtra(KEY_WIDGET_NAVIGATION_PENDING_INTENT, navigation)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            extras()
        }
        return PendingIntent.getActivity(
            context,
            navigation.ordinal,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    object WidgetIntentHelper {
        /**
         * The flight search with nothing filled in and no automatic search.
         */
        fun makeOpenSearchFlightIntent(context: Context): PendingIntent =
            createSearchFlightPendingIntent(context, SearchFlightModel(autoSearch = false))
    }
}
