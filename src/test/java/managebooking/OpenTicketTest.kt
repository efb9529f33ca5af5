package managebooking

import checkin.tap
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.dto.FilteredPnrByNoRequest
import app.localization.LocalizedStrings
import app.model3.PgsReservationDetails
import backend.Backend
import backend.appApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.managebooking.flightlist.FlightListActivity
import com.lorberix.mea.pegasus.ui.managebooking.openticket.summary.OpenTicketSummaryActivity
import com.lorberix.mea.pegasus.ui.managebooking.reissue.amountsummary.AmountSummaryActivity
import com.renbefen.pegasus.R
import home.oldTravelAssistant
import home.tapOnTrip
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Open ticket: a ticketed flight chosen on the manage-booking flight list is priced as an open ticket, summarised, its amount (nothing due) shown, and completed. */
@RunWith(RobolectricTestRunner::class)
class OpenTicketTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        oldTravelAssistant(app, false)
        Backend.stop()
    }

    @Test
    fun aTicketedFlightTurnedIntoAnOpenTicketIsSummarisedItsAmountShownAndCompleted() {
        oldTravelAssistant(app, true)
        val booking = Bookings.ticketed(app)
        // The trip screen's open-ticket action opens the manage-booking flight list on the reservation's flight.
        val list = Robolectric.buildActivity(FlightListActivity::class.java, tapOnTrip(app, booking.pnrNo, R.id.layoutTorreNorDetailRedirectionViewOpenTicket)).setup().get()
        list.findViewById<PGSButton>(R.id.ticket_operations_flight_list_button_action)!!.tap()
        val summaryIntent = settle(app)
        assertEquals(OpenTicketSummaryActivity::class.java.name, summaryIntent?.component?.className)
        val priced = listOf("POST /availability/open-ticket", "POST /reissue/calculate")
        assertEquals(priced, Backend.requests().filter { it in priced }.takeLast(2))

        val summary = Robolectric.buildActivity(OpenTicketSummaryActivity::class.java, summaryIntent).setup().get()
        summary.findViewById<PGSButton>(R.id.open_ticket_summary_button_action)!!.tap()
        val amountIntent = settle(app)
        assertEquals(AmountSummaryActivity::class.java.name, amountIntent?.component?.className)
        // Nothing is due for an open ticket, so the amount summary offers to complete it rather than to pay.
        val amount = Robolectric.buildActivity(AmountSummaryActivity::class.java, amountIntent).setup().get()
        settle(app)
        assertEquals(
            LocalizedStrings.getString(R.string.manageMyBooking_completeReissue_button),
            amount.findViewById<PGSButton>(R.id.reissueAmountSummaryButtonAction)!!.text.toString(),
        )

        // Completing it sends the open-ticket change: the screen shows the open ticket's success,
        // and the reservation then holds its flight as an open ticket.
        amount.findViewById<PGSButton>(R.id.reissueAmountSummaryButtonAction)!!.tap()
        var success: GeneralDialogFragment? = null
        repeat(100) {
            if (success == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                Thread.sleep(100)
                success = amount.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                    .filterIsInstance<GeneralDialogFragment>().firstOrNull { it.tag == "TAG_REISSUE_SUCCESS" }
            }
        }
        assertEquals(
            LocalizedStrings.getString(R.string.manageMyBooking_openTicketSuccessScreen_label),
            success!!.requireView().findViewById<TextView>(R.id.fragment_dialog_general_text_view_title).text.toString(),
        )
        val held = appApi(app, PnrSearchApi::class.java)
            .getFilteredPnrByNo(FilteredPnrByNoRequest(booking.pnrNo!!, "Lovelace")).execute().body()!!
        assertEquals(true, held.flightList!!.single().openFlight)
    }
}
