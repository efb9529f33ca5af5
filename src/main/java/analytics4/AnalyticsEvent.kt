package analytics4

import android.content.Context
import android.net.Uri

/**
 * The attribution tracker's events: the booking milestones it counts, each sent under its token.
 */
interface AnalyticsEvent {

    fun openUrl(url: Uri?, context: Context)

    fun trackEvent(adjustEvent: BookingEventType)

    fun trackRevenueEvent(adjustEvent: BookingEventType, revenue: Double, currency: String)

    /** Each event's token is its constant's name in lower case. */
    enum class BookingEventType {
        ANCILLARY_BAGGAGE,
        ANCILLARY_MEAL,
        ANCILLARY_SEAT,
        BOOKING_SUCCESS,
        CHECK_IN,
        GIFT_CARD_SUCCESS,
        LOGIN,
        MEMBERSHIP,
        OPTION,
        REDIRECTION;

        val token: String
            get() = name.lowercase()
    }
}
