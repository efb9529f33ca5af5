/*
 * Builds the widget shown to a user who is not logged in, as one RemoteViews for each WidgetSize.
 * createViews dispatches to a size builder, which inflates its layout, sets the title, the
 * logged-out message and the login-button text from LocalizedStrings, and wires taps to
 * WidgetIntents. On the small size every tap goes to the login intent. On medium and large the
 * container opens the app and only the button leads to login. Nothing is cached, so each call
 * returns a new RemoteViews.
 */
package app.travel.widget

import android.content.Context
import android.widget.RemoteViews
import app.localization.LocalizedStrings
import com.lorberix.mea.pegasus.ui.widgets.WidgetSize
import com.renbefen.pegasus.R
import intents.WidgetIntents

class NotLoggedInWidgetViews(
    val context: Context,
    val widgetSize: WidgetSize
) {

    /**
     * This when is exhaustive over WidgetSize with no else branch, so a new size will not compile
     * until a builder is added.
     */
    fun createViews(): RemoteViews {
        return when (widgetSize) {
            WidgetSize.SMALL -> createSmallViews()
            WidgetSize.MEDIUM -> createMediumViews()
            WidgetSize.LARGE -> createLargeViews()
        }
    }

    /**
     * The small size has no open-app click; its only intent is login, set on the whole container.
     */
    fun createSmallViews(): RemoteViews {
        return RemoteViews(
            context.packageName,
            R.layout.widget_travel_assistant_not_logged_in_small
        ).apply {
            setTextViewText(
                R.id.widget_travel_assistant_notLoggedIn_small_title,
                LocalizedStrings.getString(R.string.widget_upcomingFlights_title)
            )
            setTextViewText(
                R.id.widget_travel_assistant_notLoggedIn_small_message,
                LocalizedStrings.getString(R.string.widget_upcomingFlights_forLogoutUser_information_text)
            )
            setTextViewText(
                R.id.widget_travel_assistant_notLoggedIn_small_button,
                LocalizedStrings.getString(R.string.widget_upcomingFlights_login_button)
            )

            // The small container id puts the size last, unlike the medium and large container
            // ids, so these ids cannot be built from a common pattern.
            setLoginClick(
                this, R.id.widget_travel_assistant_notLoggedIn_container_small)
        }
    }

    /**
     * Medium and large differ only in their layout and view ids; keep the two in step when editing
     * either.
     */
    fun createMediumViews(): RemoteViews {
        return RemoteViews(
            context.packageName,
            R.layout.widget_travel_assistant_not_logged_in_medium
        ).apply {
            setTextViewText(
                R.id.widget_travel_assistant_notLoggedIn_medium_title,
                LocalizedStrings.getString(R.string.widget_upcomingFlights_title)
            )
            setTextViewText(
                R.id.widget_travel_assistant_notLoggedIn_medium_message,
                LocalizedStrings.getString(R.string.widget_upcomingFlights_forLogoutUser_information_text)
            )
            setTextViewText(
                R.id.widget_travel_assistant_notLoggedIn_medium_button,
                LocalizedStrings.getString(R.string.widget_upcomingFlights_login_button)
            )

            // The container opens the app, and the login button gets its own intent right after,
            // so a tap on the button leads to login rather than to the plain app launch.
            setContainerClick(
                this, R.id.widget_travel_assistant_notLoggedIn_medium_container
            )

            setLoginClick(
                this, R.id.widget_travel_assistant_notLoggedIn_medium_button)
        }
    }

    fun createLargeViews(): RemoteViews {
        return RemoteViews(
            context.packageName,
            R.layout.widget_travel_assistant_not_logged_in_large
        ).apply {
            setTextViewText(
                R.id.widget_travel_assistant_notLoggedIn_large_title,
                LocalizedStrings.getString(R.string.widget_upcomingFlights_title)
            )
            setTextViewText(
                R.id.widget_travel_assistant_notLoggedIn_large_message,
                LocalizedStrings.getString(R.string.widget_upcomingFlights_forLogoutUser_information_text)
            )
            setTextViewText(
                R.id.widget_travel_assistant_notLoggedIn_large_button,
                LocalizedStrings.getString(R.string.widget_upcomingFlights_login_button)
            )

            setContainerClick(
                this, R.id.widget_travel_assistant_notLoggedIn_large_container
            )

            setLoginClick(
                this, R.id.widget_travel_assistant_notLoggedIn_large_button)
        }
    }

    /**
     * Same open-app intent as in NoFlightWidgetViews, with no deep-link data.
     */
    fun setContainerClick(views: RemoteViews, viewIdRes: Int) {
        views.setOnClickPendingIntent(
            viewIdRes,
            WidgetIntents.makeOpenAppPendingIntent(context)
        )
    }

    /**
     * Used for the container on small and for the button on medium and large, so the login intent
     * is reachable at every size.
     */
    fun setLoginClick(views: RemoteViews, viewIdRes: Int) {
        views.setOnClickPendingIntent(
            viewIdRes,
            WidgetIntents.makeLoginPendingIntent(context)
        )
    }
}
