/*
 * Builds the widget for a user with an upcoming flight, filling shared flight-detail views from a
 * TorreNorWidgetUIModel and shaping the rest by WidgetSize. Each size builder sets the title and
 * calls bindFlightDetails. Medium and large add an open-app container click and bindButtons, and
 * large also calls bindAnnouncement. Button labels, visibility and deep links all depend on
 * uiModel.widgetType, which setButtonClick maps to a BannerType. For types outside the three
 * mapped ones, the buttons get no click intent. The uiModel is only read, so the builders do not
 * depend on each other's order.
 */
package app.travel.widget

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import app.localization.LocalizedStrings
import app.torrenor.AnnouncementSpannableBuilder
import com.lorberix.mea.pegasus.ui.widgets.WidgetSize
import com.renbefen.pegasus.R
import dortavel.BannerType
import app.homepage2.BannerDeepLinkModel
import intents.WidgetIntents
import torrenor.widget.LoginStatus
import torrenor.widget.TorreNorWidgetUIModel

/**
 * The constructor is internal, so only code in the same module can create these views.
 */
class UpcomingFlightWidgetViews internal constructor(
    val context: Context,
    val widgetSize: WidgetSize,
    internal val uiModel: TorreNorWidgetUIModel
) {

    fun createViews(): RemoteViews {
        return when (widgetSize) {
            WidgetSize.SMALL -> createSmallViews()
            WidgetSize.MEDIUM -> createMediumViews()
            WidgetSize.LARGE -> createLargeViews()
        }
    }

    fun createSmallViews(): RemoteViews {
        return RemoteViews(
            context.packageName,
            R.layout.widget_travel_assistant_upcoming_flight_available_small
        ).apply {
            setTextViewText(
                R.id.widget_travel_assistant_upcomingFlightAvailable_small_title,
                LocalizedStrings.getString(R.string.widget_upcomingFlights_title)
            )

            // The flight-detail fields are bound here as on the other sizes; the two dash icons
            // are then hidden for the small layout only.
            bindFlightDetails(this)

            setViewVisibility(
                R.id.widget_item_travel_assistant_textView_flight_details_dashIconLeft, View.GONE
            )
            setViewVisibility(
                R.id.widget_item_travel_assistant_textView_flight_details_dashIconRight, View.GONE
            )

            // The whole small container takes the non-primary deep link, the same flags the
            // secondary button gets on the larger sizes; for unmapped widget types it gets no
            // click at all.
            setButtonClick(
                this, R.id.widget_travel_assistant_upcomingFlightAvailable_small_container, false
            )
        }
    }

    fun createMediumViews(): RemoteViews {
        return RemoteViews(
            context.packageName,
            R.layout.widget_travel_assistant_upcoming_flight_available_medium
        ).apply {
            setTextViewText(
                R.id.widget_travel_assistant_upcomingFlightAvailable_medium_title,
                LocalizedStrings.getString(R.string.widget_upcomingFlights_title)
            )

            bindFlightDetails(this)

            // The container opens the app; the check-in and travel-details buttons inside it get
            // their own reservation intents from bindButtons.
            setContainerClick(
                this, R.id.widget_travel_assistant_upcomingFlightAvailable_medium_container)

            bindButtons(
                this,
                R.id.widget_travel_assistant_upcomingFlightAvailable_medium_checkIn_button,
                R.id.widget_travel_assistant_upcomingFlightAvailable_medium_travelDetails_button
            )
        }
    }

    fun createLargeViews(): RemoteViews {
        return RemoteViews(
            context.packageName,
            R.layout.widget_travel_assistant_upcoming_flight_available_large
        ).apply {
            setTextViewText(
                R.id.widget_travel_assistant_upcomingFlightAvailable_large_title,
                LocalizedStrings.getString(R.string.widget_upcomingFlights_title)
            )

            bindFlightDetails(this)

            setContainerClick(
                this, R.id.widget_travel_assistant_upcomingFlightAvailable_large_container)

            bindButtons(
                this,
                R.id.widget_travel_assistant_upcomingFlightAvailable_large_checkIn_button,
                R.id.widget_travel_assistant_upcomingFlightAvailable_large_travelDetails_button
            )

            // Only the large size calls bindAnnouncement, so the announcement views exist just in
            // the large layout.
            bindAnnouncement(this)
        }
    }

    /**
     * The same widget_item ids are used by all three layouts, so each size layout has to contain
     * them. Values come from uiModel as ready strings and are not formatted here.
     */
    fun bindFlightDetails(views: RemoteViews) {
        with(views) {
            setTextViewText(
                R.id.widget_item_travel_assistant_textView_flight_details_date,
                uiModel.flightDate
            )
            setTextViewText(
                R.id.widget_item_travel_assistant_textView_flight_details_flight_no,
                uiModel.airlineFlightNo
            )
            setTextViewText(
                R.id.widget_item_travel_assistant_textView_flight_details_departure_port_code,
                uiModel.departurePortCode
            )
            setTextViewText(
                R.id.widget_item_travel_assistant_textView_flight_details_arrival_port_code,
                uiModel.arrivalPortCode
            )
            setTextViewText(
                R.id.widget_item_travel_assistant_textView_flight_details_departure_time,
                uiModel.departureTime
            )
            setTextViewText(
                R.id.widget_item_travel_assistant_textView_flight_details_arrival_time,
                uiModel.arrivalTime
            )
        }
    }

    fun bindButtons(
        views: RemoteViews,
        primaryButtonIdRes: Int,
        secondaryButtonIdRes: Int
    ) {
        // With check-in not started only one button shows. It carries the secondary text, and the
        // secondary button is hidden. For example, a CHECK_IN widget shows both labels, while
        // CHECK_IN_NOT_STARTED shows just the secondary text on the primary button.
        if (uiModel.widgetType == LoginStatus.UPCOMING_FLIGHT_CHECK_IN_NOT_STARTED) {
            views.setTextViewText(
                primaryButtonIdRes,
                LocalizedStrings.getText(uiModel.secondaryButtonText)
            )
            views.setViewVisibility(
                secondaryButtonIdRes,
                View.GONE
            )
        } else {
            views.setTextViewText(
                primaryButtonIdRes,
                LocalizedStrings.getText(uiModel.primaryButtonText)
            )
            views.setTextViewText(
                secondaryButtonIdRes,
                LocalizedStrings.getText(uiModel.secondaryButtonText)
            )
            // Visibility is set explicitly in this branch, so the secondary button is shown
            // whatever the layout declares.
            views.setViewVisibility(
                secondaryButtonIdRes,
                View.VISIBLE
            )
        }

        // Clicks are set after both branches. The primary button always gets isPrimaryButton true,
        // even when it shows the secondary text, and the hidden secondary button still receives an
        // intent.
        setButtonClick(
            views, primaryButtonIdRes, true
        )

        setButtonClick(
            views, secondaryButtonIdRes, false
        )
    }

    /**
     * A null result from buildImportantAnnouncementText counts as no announcement. The message
     * then falls back to the no-announcement string, and the icon switches from the info drawable
     * to the notifications drawable.
     */
    fun bindAnnouncement(views: RemoteViews) {
        val announcementText = AnnouncementSpannableBuilder
            .buildImportantAnnouncementText(uiModel.announcementModel)

        val announcementExists = announcementText != null
        val iconDrawableRes = if (announcementExists) {
            R.drawable.ic_icon_info_colored_24
        } else {
            R.drawable.ic_ta_notifications
        }

        with(views) {
            setTextViewText(
                R.id.widget_travel_assistant_upcomingFlightAvailable_large_travelDetails_announcementTitle,
                LocalizedStrings.getString(R.string.travelAssistance_torreNor_announcements_title)
            )
            setTextViewText(
                R.id.widget_travel_assistant_upcomingFlightAvailable_large_travelDetails_announcementMessage,
                if (announcementExists) {
                    announcementText
                } else {
                    LocalizedStrings.getString(R.string.widget_upcomingFlights_noAnnouncement_text)
                }
            )
            // The arguments are left, top, right and bottom, and 0 means no drawable, so only a
            // left icon is set, replacing any set before.
            setTextViewCompoundDrawables(
                R.id.widget_travel_assistant_upcomingFlightAvailable_large_travelDetails_announcementMessage,
                iconDrawableRes,
                0,
                0,
                0
            )
        }
    }

    /**
     * Maps widgetType to a banner type. BARCODE gives FLIGHT_CARD_BARCODE, CHECK_IN gives
     * FLIGHT_CARD_CHECKIN and CHECK_IN_NOT_STARTED gives FLIGHT_CARD_UPCOMING. Any other value
     * returns early and leaves the view with no click intent.
     */
    fun setButtonClick(views: RemoteViews, viewIdRes: Int, isPrimaryButton: Boolean) {
        val bannerType = when (uiModel.widgetType) {
            LoginStatus.UPCOMING_FLIGHT_BARCODE -> BannerType.FLIGHT_CARD_BARCODE
            LoginStatus.UPCOMING_FLIGHT_CHECK_IN -> BannerType.FLIGHT_CARD_CHECKIN
            LoginStatus.UPCOMING_FLIGHT_CHECK_IN_NOT_STARTED -> BannerType.FLIGHT_CARD_UPCOMING
            else -> return
        }

        // Exactly one of the two flags is true. A primary call builds (type, true, false) and a
        // secondary call builds (type, false, true).
        val bannerDeepLinkModel = BannerDeepLinkModel(
            bannerType,
            isPrimaryButton,
            !isPrimaryButton
        )

        views.setOnClickPendingIntent(
            viewIdRes,
            WidgetIntents.makeReservationPendingIntent(context, bannerDeepLinkModel)
        )
    }

    /**
     * Same open-app intent as the other widget views, used for the container on medium and large.
     */
    fun setContainerClick(views: RemoteViews, viewIdRes: Int) {
        views.setOnClickPendingIntent(
            viewIdRes,
            WidgetIntents.makeOpenAppPendingIntent(context)
        )
    }
}
