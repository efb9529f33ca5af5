/*
 * Builds the home-screen widget shown when there is no upcoming flight, as one RemoteViews for
 * each WidgetSize. createViews picks a size-specific builder. That builder inflates its layout by
 * resource id, fills the title, message and button labels from LocalizedStrings, and then attaches
 * click PendingIntents through the set…Click helpers. The small layout has a single tap target,
 * while medium and large split taps between the container and two buttons. The only state is the
 * context and size passed in, so every call builds a fresh RemoteViews.
 */
package app.travel.widget

import android.content.Context
import android.widget.RemoteViews
import app.localization.LocalizedStrings
import com.lorberix.mea.pegasus.ui.widgets.WidgetSize
import com.renbefen.pegasus.R
import dortavel.BannerType
import app.homepage2.BannerDeepLinkModel
import intents.WidgetIntents
import intents.WidgetIntents.WidgetIntentHelper

/**
 * Apart from its constructor values the class holds no state; the context supplies the package
 * name for each RemoteViews and is passed to every WidgetIntents call.
 */
class NoFlightWidgetViews(
    val context: Context,
    val widgetSize: WidgetSize
) {

    fun createViews(): RemoteViews {
        // This when has no else branch, so it compiles only while it covers every WidgetSize;
        // adding a size forces a matching builder here.
        return when (widgetSize) {
            WidgetSize.SMALL -> createSmallViews()
            WidgetSize.MEDIUM -> createMediumViews()
            WidgetSize.LARGE -> createLargeViews()
        }
    }

    /**
     * Unlike the larger sizes, the small layout gets no open-app click.
     */
    fun createSmallViews(): RemoteViews {
        return RemoteViews(
            context.packageName,
            R.layout.widget_travel_assistant_no_flight_small
        ).apply {
            setTextViewText(
                R.id.widget_travel_assistant_noFlight_small_title,
                LocalizedStrings.getString(R.string.widget_upcomingFlights_title)
            )
            setTextViewText(
                R.id.widget_travel_assistant_noFlight_small_message,
                LocalizedStrings.getString(R.string.widget_upcomingFlights_noFlight_information_text)
            )
            setTextViewText(
                R.id.widget_travel_assistant_noFlight_small_button,
                LocalizedStrings.getString(R.string.widget_upcomingFlights_searchFlight_button)
            )

            // The search-flight intent goes on the whole container rather than on the labelled
            // button, so a tap anywhere on the small widget starts a flight search.
            setSearchFlightClick(
                this, R.id.widget_travel_assistant_noFlight_small_container
            )
        }
    }

    /**
     * Medium and large run the same steps on different layout and view ids, so a change to one
     * builder has to be repeated in the other to keep the two sizes alike.
     */
    fun createMediumViews(): RemoteViews {
        return RemoteViews(
            context.packageName,
            R.layout.widget_travel_assistant_no_flight_medium
        ).apply {
            setTextViewText(
                R.id.widget_travel_assistant_noFlight_medium_title,
                LocalizedStrings.getString(R.string.widget_upcomingFlights_title)
            )
            setTextViewText(
                R.id.widget_travel_assistant_noFlight_medium_message,
                LocalizedStrings.getString(R.string.widget_upcomingFlights_noFlight_information_text)
            )
            setTextViewText(
                R.id.widget_travel_assistant_noFlight_medium_searchFlightButton,
                LocalizedStrings.getString(R.string.widget_upcomingFlights_searchFlight_button)
            )
            setTextViewText(
                R.id.widget_travel_assistant_noFlight_medium_pnrSearchButton,
                LocalizedStrings.getString(R.string.widget_upcomingFlights_pnrSearch_button)
            )

            // The container opens the app, while the two buttons inside it get their own intents
            // below; a tap on a button runs that button's intent instead of the container's.
            setContainerClick(
                this, R.id.widget_travel_assistant_noFlight_medium_container
            )

            setSearchFlightClick(
                this, R.id.widget_travel_assistant_noFlight_medium_searchFlightButton
            )

            setPnrSearchClick(
                this, R.id.widget_travel_assistant_noFlight_medium_pnrSearchButton
            )
        }
    }

    fun createLargeViews(): RemoteViews {
        return RemoteViews(
            context.packageName,
            R.layout.widget_travel_assistant_no_flight_large
        ).apply {
            setTextViewText(
                R.id.widget_travel_assistant_noFlight_large_title,
                LocalizedStrings.getString(R.string.widget_upcomingFlights_title)
            )
            setTextViewText(
                R.id.widget_travel_assistant_noFlight_large_message,
                LocalizedStrings.getString(R.string.widget_upcomingFlights_noFlight_information_text)
            )
            setTextViewText(
                R.id.widget_travel_assistant_noFlight_large_searchFlightButton,
                LocalizedStrings.getString(R.string.widget_upcomingFlights_searchFlight_button)
            )
            setTextViewText(
                R.id.widget_travel_assistant_noFlight_large_pnrSearchButton,
                LocalizedStrings.getString(R.string.widget_upcomingFlights_pnrSearch_button)
            )

            setContainerClick(
                this, R.id.widget_travel_assistant_noFlight_large_container
            )

            setSearchFlightClick(
                this, R.id.widget_travel_assistant_noFlight_large_searchFlightButton
            )

            setPnrSearchClick(
                this, R.id.widget_travel_assistant_noFlight_large_pnrSearchButton
            )
        }
    }

    /**
     * Attaches the plain open-app PendingIntent, which carries no deep-link data.
     */
    fun setContainerClick(views: RemoteViews, viewIdRes: Int) {
        views.setOnClickPendingIntent(
            viewIdRes,
            WidgetIntents.makeOpenAppPendingIntent(context)
        )
    }

    /**
     * Sends the tap to the flight-search screen through WidgetIntentHelper rather than
     * WidgetIntents.
     */
    fun setSearchFlightClick(views: RemoteViews, viewIdRes: Int) {
        views.setOnClickPendingIntent(
            viewIdRes,
            WidgetIntentHelper.makeOpenSearchFlightIntent(context)
        )
    }

    fun setPnrSearchClick(views: RemoteViews, viewIdRes: Int) {
        // Built with BannerType.EMPTY and a single true flag, while UpcomingFlightWidgetViews
        // builds the same model with a flight-card banner type and two flags.
        val bannerDeeplinkModel = BannerDeepLinkModel(BannerType.EMPTY, true)
        views.setOnClickPendingIntent(
            viewIdRes,
            WidgetIntents.makeReservationPendingIntent(context, bannerDeeplinkModel)
        )
    }
}
