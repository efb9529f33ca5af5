package managebooking

import checkin.tap
import android.app.Application
import android.content.Intent
import android.view.View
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
import com.lorberix.mea.pegasus.ui.managebooking.refund.amount.RefundAmountActivity
import com.lorberix.mea.pegasus.ui.managebooking.refund.success.RefundSuccessActivity
import com.lorberix.mea.pegasus.ui.managebooking.refund.successsummary.RefundSuccessSummaryActivity
import com.lorberix.mea.pegasus.ui.managebooking.refund.summary.RefundSummaryActivity
import com.renbefen.pegasus.R
import home.oldTravelAssistant
import home.tapOnTrip
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** Refund: a ticketed flight chosen on the manage-booking flight list is refunded through the summary and amount screens; the success screen opens its summary. */
@RunWith(RobolectricTestRunner::class)
class RefundTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        oldTravelAssistant(app, false)
        Backend.stop()
    }

    @Test
    fun aTicketedFlightIsRefundedAndCancelled() {
        oldTravelAssistant(app, true)
        val booking = Bookings.ticketed(app)
        // The trip screen's refund action opens the manage-booking flight list on the reservation's flight.
        val list = Robolectric.buildActivity(FlightListActivity::class.java, tapOnTrip(app, booking.pnrNo, R.id.layoutTorreNorDetailRedirectionViewFlightCancel)).setup().get()
        // The flight card's right text goes on with what the refund costs.
        assertTrue(list.findViewById<TextView>(R.id.layoutObteMexFlightTextviewInformationRightText)!!.text.endsWith(LocalizedStrings.getString(R.string.manageMyBooking_flightCard_refund_paid_text)))
        list.findViewById<PGSButton>(R.id.ticket_operations_flight_list_button_action)!!.tap()
        val summaryIntent = settle(app)
        assertEquals(RefundSummaryActivity::class.java.name, summaryIntent?.component?.className)

        val summary = Robolectric.buildActivity(RefundSummaryActivity::class.java, summaryIntent).setup().get()
        summary.findViewById<PGSButton>(R.id.refund_summary_button_action)!!.tap()
        val amountIntent = settle(app)
        assertEquals(RefundAmountActivity::class.java.name, amountIntent?.component?.className)

        val amount = Robolectric.buildActivity(RefundAmountActivity::class.java, amountIntent).setup().get()
        // The amount screen draws the refund's total, as the stand-in priced it.
        val card = amount.findViewById<View>(R.id.layout_refund_amount_info_card_view)!!
        assertTrue(card.isShown)
        assertTrue(texts(card).contains(amount.model.totalPaidFare!!.fare!!.label))
        amount.findViewById<PGSButton>(R.id.activityRefundAmountButtonAction)!!.tap()
        settle(app)
        // The refund asks for confirmation first; approving sends it.
        val confirm = amount.supportFragmentManager.fragments.filterIsInstance<GeneralDialogFragment>().single()
        confirm.requireView().findViewById<View>(R.id.fragment_dialog_general_button_primary)!!.tap()
        val successIntent = settle(app)
        assertEquals(RefundSuccessActivity::class.java.name, successIntent?.component?.className)
        assertEquals("CX", Backend.server.state.booking(booking.pnrId)!!.status)

        // The success screen's summary button opens the refund's summary, with its amount.
        val success = Robolectric.buildActivity(RefundSuccessActivity::class.java, successIntent).setup().get()
        success.findViewById<View>(R.id.activity_refund_success_button_summary)!!.tap()
        val summaryOfRefund = settle(app)
        assertEquals(RefundSuccessSummaryActivity::class.java.name, summaryOfRefund?.component?.className)
        val done = Robolectric.buildActivity(RefundSuccessSummaryActivity::class.java, summaryOfRefund).setup().get()
        assertTrue(done.findViewById<View>(R.id.layout_refund_amount_anchor_fareview_total)!!.isShown)
    }

    @Test
    fun oneFlightOfARoundTripIsRefundedAlone() {
        oldTravelAssistant(app, true)
        val booking = Bookings.ticketed(app, back = LocalDate.now().plusDays(12))
        // The trip's refund action opens the flight list with its first flight chosen; the return flight stays unchosen.
        val list = Robolectric.buildActivity(FlightListActivity::class.java, tapOnTrip(app, booking.pnrNo, R.id.layoutTorreNorDetailRedirectionViewFlightCancel)).setup().get()
        list.findViewById<PGSButton>(R.id.ticket_operations_flight_list_button_action)!!.tap()
        val summary = Robolectric.buildActivity(RefundSummaryActivity::class.java, settle(app)).setup().get()
        summary.findViewById<PGSButton>(R.id.refund_summary_button_action)!!.tap()
        val amount = Robolectric.buildActivity(RefundAmountActivity::class.java, settle(app)).setup().get()
        amount.findViewById<PGSButton>(R.id.activityRefundAmountButtonAction)!!.tap()
        settle(app)
        val confirm = amount.supportFragmentManager.fragments.filterIsInstance<GeneralDialogFragment>().single()
        confirm.requireView().findViewById<View>(R.id.fragment_dialog_general_button_primary)!!.tap()
        assertEquals(RefundSuccessActivity::class.java.name, settle(app)?.component?.className)
        // Only the chosen flight is refunded: the reservation keeps its return flight.
        val left = Backend.server.state.booking(booking.pnrId)!!
        assertEquals("TK", left.status)
        assertEquals(1, left.activeLegs().size)
    }

    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
