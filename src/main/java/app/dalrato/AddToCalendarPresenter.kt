/*
 * Builds a calendar-insert request for the current reservation and formats related texts, reading
 * all data from the reservation info that SsrFlowManager returns. addToCalendar takes the title
 * and description from their builders and the begin and end dates from the payment details, packs
 * them into an insert intent and has the view launch it. Each builder fetches the reservation
 * again rather than caching it. Most missing fields fall back to empty strings, but
 * buildPnrDetails requires a departure flight. Back presses that the base presenter leaves
 * unhandled go to the home page.
 */
package app.dalrato

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.CalendarContract
import app.base.dialog.BaseDialogPresenter
import app.localization.LocalizedStrings
import app.model3.PgsFlight
import app.model3.getPassengerLabel
import app.model3.getRootDisplayName
import app.reservation.SsrFlowManager
import app.util4.DateFormatter
import com.lorberix.mea.pegasus.core.dialog.DialogManager
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.renbefen.pegasus.R
import java.util.TimeZone

class AddToCalendarPresenter : BaseDialogPresenter<CalendarEventView>() {

    // Back always ends on the home page unless the base presenter handles it.
    override fun onBackPressed(): Boolean {
        if (!super.onBackPressed()) {
            navigateToHome()
            return true
        }
        // The press is reported as consumed in both branches.
        return true
    }

    fun onAddToCalendarClicked() {
        addToCalendar()
    }

    fun addToCalendar() {
        val title = buildCalendarTitle()
        val reservationInfo = SsrFlowManager.getReservationInfo()
        val paymentDetails = reservationInfo.paymentDetails

        // The begin date comes from eventStartDateTime and the end date from optionDateTime, each
        // cut to its date part before conversion. Missing payment details or dates leave the value
        // null, and it is still passed as an extra.
        val beginTime = paymentDetails?.eventStartDateTime?.toLocalDate()?.let {
            DateFormatter.toDate(it)
        }
        val endTime = paymentDetails?.optionDateTime?.toLocalDate()?.let {
            DateFormatter.toDate(it)
        }

        val description = buildCalendarDescription()

        try {
            // The calendar time zone is always the ID of GMT+3, not the device zone. All event
            // values travel as extras to whichever app handles ACTION_INSERT on the Events URI.
            val calendarIntent = Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.CALENDAR_TIME_ZONE, TimeZone.getTimeZone("GMT+3").id)
                .putExtra(CalendarContract.Events.DESCRIPTION, description)
            view.startCalendarIntent(calendarIntent)
        } catch (ignore: ActivityNotFoundException) {
            // Reached when no installed app can handle the insert intent, so the failure becomes a
            // generic dialog instead of a crash.
            view.generalDialogBuilder.showGenericErrorDialog()
        }
    }

    fun buildCalendarDescription(): String {
        val reservationInfo = SsrFlowManager.getReservationInfo()
        // Round trip is decided by hasReturnSegments, not by returnFlight being present. A round
        // trip with a null returnFlight still uses the five-argument message, with an empty
        // returning name and route.
        val isRoundTrip = reservationInfo.hasReturnSegments()
        val pnrNo = reservationInfo.paymentDetails?.pnrNo ?: ""

        val departingSegment = reservationInfo.departureFlight
        val departingPassengerName = departingSegment?.let { it.getPassengerLabel() } ?: ""

        if (isRoundTrip) {
            val departureRoute = departingSegment?.let { it.getRootDisplayName() } ?: ""
            val returningSegment = reservationInfo.returnFlight
            val returningPassengerName = returningSegment?.let { it.getPassengerLabel() } ?: ""
            val returnRoute = returningSegment?.let { it.getRootDisplayName() } ?: ""

            // The argument order must match the resource placeholders: PNR, departing name,
            // departing route, returning name, returning route. The one-way message takes only the
            // first three.
            return LocalizedStrings.getString(
                R.string.general_calendarEventExplanationRoundTrip_message,
                pnrNo,
                departingPassengerName,
                departureRoute,
                returningPassengerName,
                returnRoute
            )
        } else {
            val departureRoute = departingSegment?.let { it.getRootDisplayName() } ?: ""
            return LocalizedStrings.getString(
                R.string.general_calendarEventExplanationOneWay_message,
                pnrNo,
                departingPassengerName,
                departureRoute
            )
        }
    }

    /**
     * This mirrors buildCalendarDescription without the PNR, so the round-trip title takes four
     * arguments and the one-way title takes two.
     */
    fun buildCalendarTitle(): String {
        val reservationInfo = SsrFlowManager.getReservationInfo()
        val isRoundTrip = reservationInfo.hasReturnSegments()

        val departingSegment = reservationInfo.departureFlight
        val departingPassengerName = departingSegment?.let { it.getPassengerLabel() } ?: ""

        return if (isRoundTrip) {
            val departureRoute = departingSegment?.let { it.getRootDisplayName() } ?: ""
            val returningSegment = reservationInfo.returnFlight
            val returningPassengerName = returningSegment?.let { it.getPassengerLabel() }.orEmpty()
            val returnRoute = returningSegment?.let { it.getRootDisplayName() } ?: ""

            LocalizedStrings.getString(
                R.string.general_calendarEventNameRoundTrip_title,
                departingPassengerName,
                departureRoute,
                returningPassengerName,
                returnRoute
            )
        } else {
            val departureRoute = departingSegment?.let { it.getRootDisplayName() } ?: ""
            LocalizedStrings.getString(
                R.string.general_calendarEventNameOneWay_title,
                departingPassengerName,
                departureRoute
            )
        }
    }

    fun navigateToHome() {
        view.onNavigationEvent(HomePageActivity.createIntent())
    }

    fun buildPnrDetails(pnrNo: String): String {
        val pnrLabel = LocalizedStrings.getString(R.string.payment_pnrNo_label)
        val reservationInfo = SsrFlowManager.getReservationInfo()
        // Throws NullPointerException when there is no departure flight, unlike the other
        // builders, which fall back to empty text.
        val departureSegment = reservationInfo.departureFlight!!
        val returningSegment = reservationInfo.returnFlight

        // trimMargin drops the blank last line, leaving the PNR line followed by the flight block.
        // The label is joined to the PNR with no separator added.
        var details = """$pnrLabel$pnrNo
                |${formatFlightInfo(departureSegment)}
        """.trimMargin()

        if (returningSegment != null) {
            // After trimMargin the leading blank line is removed, and the bare "|" line becomes an
            // empty line. The appended text is therefore a newline plus the return block, which
            // starts on the line right after the departure date.
            details += """
                |
                |${formatFlightInfo(returningSegment)}
            """.trimMargin()
        }

        return details
    }

    fun formatFlightInfo(segment: PgsFlight): String {
        val label = segment.getPassengerLabel()
        val routeName = segment.getRootDisplayName()
        // A missing departure time gives an empty third line.
        val departureDate = segment.departureDateTime?.let { DateFormatter.formatDateTime(it) }.orEmpty()

        return """$label
                |$routeName
                |$departureDate
        """.trimMargin()
    }

    fun buildFreezeExtensionMessage(): String {
        // If payment details or the option date are missing, the date slot in the message is
        // empty.
        val freezeOptionDate = SsrFlowManager.getReservationInfo().paymentDetails?.optionDateTime
            ?.let { DateFormatter.formatDateTime(it) }
            .orEmpty()
        val localHour = LocalizedStrings.getString(R.string.payment_freezeLocalHour_label)
        return LocalizedStrings.getString(
            R.string.payment_freezeOptionExtension_message,
            freezeOptionDate,
            localHour
        )
    }
}
