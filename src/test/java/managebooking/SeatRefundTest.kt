package managebooking

import checkin.tap
import androidx.core.view.allViews
import payment.idle
import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import ancillaries.await
import androidx.test.core.app.ApplicationProvider
import api.dto.PnrResponse
import app.meltedex.MelteDexRefundModalType
import app.meltedex.MelteDexRefundUiModel
import app.meltedex.SessionStore
import app.localization.LocalizedStrings
import app.point.offer.BaseSeatTotalAmountActivity
import app.seat.map.SeatRowUIModel
import app.seat.map.SeatRowViewHolder
import backend.Backend
import com.lorberix.mea.pegasus.ui.meltedex.refund.MelteDexRefundActivity
import com.lorberix.mea.pegasus.ui.meltedex.refund.success.MelteDexRefundSuccessActivity
import com.lorberix.mea.pegasus.ui.meltedex.refund.transactionsummary.MelteDexTransactionSummaryActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatFragment
import com.lorberix.mea.pegasus.ui.ssr.seat.selection.SeatSelectionView
import com.renbefen.pegasus.R
import com.lorberix.mea.pegasus.ui.paymentsummary.PaymentSummaryActivity
import home.oldTravelAssistant
import home.tapOnTrip
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Seats of a ticketed reservation from its trip's services (the older travel assistant): a passenger without a seat takes
 * one on the seat map, which goes on to its payment summary. A seat bought on a ticketed flight is chosen on the seat refund screen, priced for
 * its refund, and refunded from the summary, which opens the success screen. A seat the bundle includes is changed
 * instead: the seat map opens for the passenger, and the change is priced and completed on the reissue summary.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SeatRefundTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        oldTravelAssistant(app, false)
        Backend.stop()
    }

    @Test
    fun aSeatIsTakenForATicketedTripFromItsServices() {
        oldTravelAssistant(app, true)
        val booking = Bookings.ticketed(app, bundle = "BASIC")
        val seatMap = tapOnTrip(app, booking.pnrNo, R.id.layoutTorreNorSsrItemImageViewAction)
        assertEquals(SeatActivity::class.java.name, seatMap?.component?.className)
        val activity = Robolectric.buildActivity(SeatActivity::class.java, seatMap).setup().get()
        tapSeat(activity, "6A")
        // The seat taken, the screen's button goes on to its payment summary.
        activity.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()
        assertEquals(PaymentSummaryActivity::class.java.name, settle(app)?.component?.className)
    }

    @Test
    fun aBoughtSeatIsPricedAndRefunded() {
        // A bundle without a seat, so the seat was paid for.
        val (booking, summary) = proceedFromSeatRefund("BASIC")
        assertEquals(MelteDexRefundActivity::class.java.name, summary?.component?.className)
        assertEquals(MelteDexRefundModalType.SUMMARY, summary!!.getParcelableExtra<MelteDexRefundUiModel>("KEY_MODEL")!!.modalType)
        // The refund's amount is the seat's fare.
        val seat = Backend.server.state.booking(booking.pnrId)!!.ssrs.single { it.type == "SEAT" }
        assertEquals(0, seat.fare.compareTo(SessionStore.seatResponse!!.totalFareList.single().reportingAmount))

        // The summary's button refunds the seat and opens the success screen.
        val refund = Robolectric.buildActivity(MelteDexRefundActivity::class.java, summary).setup().get()
        refund.findViewById<View>(R.id.activity_easy_seat_refund_button).tap()
        val success = settle(app)
        assertEquals(MelteDexRefundSuccessActivity::class.java.name, success?.component?.className)
        assertEquals("XX", seat.status)
        Robolectric.buildActivity(MelteDexRefundSuccessActivity::class.java, success).setup()
    }

    @Test
    fun theRefundsSuccessScreenOpensItsTransactionSummary() {
        val (_, summary) = proceedFromSeatRefund("BASIC")
        val refund = Robolectric.buildActivity(MelteDexRefundActivity::class.java, summary).setup().get()
        refund.findViewById<View>(R.id.activity_easy_seat_refund_button).tap()
        val success = Robolectric.buildActivity(MelteDexRefundSuccessActivity::class.java, settle(app)).setup().get()
        success.findViewById<View>(R.id.activity_easy_seat_refund_success_button_transaction_summary).tap()
        val opened = settle(app)
        assertEquals(MelteDexTransactionSummaryActivity::class.java.name, opened?.component?.className)
        // The refund's summary shows the refunded amount.
        val transactionSummary = Robolectric.buildActivity(MelteDexTransactionSummaryActivity::class.java, opened).setup().get()
        assertEquals(SessionStore.seatResponse!!.totalFareList.single().label, transactionSummary.textViewTotalAmount.text.toString())
    }

    @Test
    fun aSeatTheBundleIncludesIsChangedForAnother() {
        val (booking, reissue) = changeIncludedSeat()
        // The reissue summary's button completes the change: the passenger holds the new seat.
        // It lists the new seat, then the one given up.
        assertEquals(listOf("15A", "14A"), reissue.window.decorView.allViews.filter { it.id == R.id.list_item_easy_seat_refund_seat_component_text_view_seat_detail }
            .map { (it as TextView).text.toString().substringBefore(" ") }.toList())
        reissue.proceedButton.tap()
        assertEquals(MelteDexRefundSuccessActivity::class.java.name, settle(app)?.component?.className)
        assertEquals("15A", Backend.server.state.booking(booking.pnrId)!!.ssrs.single { it.type == "SEAT" && it.status == "HK" }.code)
    }

    @Test
    fun aFreeSeatChangesTransactionSummaryShowsTheFreeAmount() {
        val (_, reissue) = changeIncludedSeat()
        reissue.proceedButton.tap()
        val success = Robolectric.buildActivity(MelteDexRefundSuccessActivity::class.java, settle(app)).setup().get()
        success.findViewById<View>(R.id.activity_easy_seat_refund_success_button_transaction_summary).tap()
        val transactionSummary = Robolectric.buildActivity(MelteDexTransactionSummaryActivity::class.java, settle(app)).setup().get()
        // The change cost nothing, so its amount reads as free, not as a payment.
        assertEquals(LocalizedStrings.getString(R.string.melteDex_reissueSuccess_transactionSummary_freeAmount_label),
            transactionSummary.textViewTotalAmountLabel.text.toString())
    }

    /**
     * The seat refund screen of a seat the bundle includes opens the seat map for the passenger (flow 20, the reissue
     * page); 15A taken instead of 14A is priced, free, and its reissue summary opened.
     */
    private fun changeIncludedSeat(): Pair<PnrResponse, MelteDexRefundActivity> {
        val (booking, seatMap) = proceedFromSeatRefund("ESSENTIALS")
        assertEquals(SeatActivity::class.java.name, seatMap?.component?.className)
        val activity = Robolectric.buildActivity(SeatActivity::class.java, seatMap).setup().get()
        tapSeat(activity, "15A")
        // A tap on another seat offers the change; the change and the screen's button price it.
        val change = await { activity.window.decorView.findViewWithTag<SeatSelectionView>("seatSelectionTagInternal") }!!
            .findViewById<View>(R.id.itemSeatSelectionHeaderButtonChange)
        assertEquals(View.VISIBLE, change.visibility)
        change.tap()
        (activity as BaseSeatTotalAmountActivity<*, *, *>).getTotalAmountController().getButton().tap()

        val summary = settle(app)
        assertEquals(MelteDexRefundModalType.REISSUE_SUMMARY, summary!!.getParcelableExtra<MelteDexRefundUiModel>("KEY_MODEL")!!.modalType)
        assertEquals("FREE", SessionStore.invoiceResponse!!.resultType)
        val reissue = Robolectric.buildActivity(MelteDexRefundActivity::class.java, summary).setup().get()
        idle(3)
        return booking to reissue
    }

    /** Taps the named seat on the seat map, its row scrolled into view. */
    private fun tapSeat(activity: SeatActivity, name: String) {
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SeatFragment>().first()
        val row = await { page.presenter.seatRowUIModels?.indexOfFirst { it is SeatRowUIModel && it.seatUIModels.any { seat -> seat.seat.name == name } } }!!
        (page.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(row, 0)
        await { (page.recyclerView.findViewHolderForAdapterPosition(row) as? SeatRowViewHolder)?.findSeatByName(name)?.takeIf { it.getGlobalVisibleRect(Rect()) } }!!.tap()
    }

    /** The trip's seat action (the seat refund screen's detail): the passenger's row ticked, then the screen's button. */
    private fun proceedFromSeatRefund(bundle: String): Pair<PnrResponse, Intent?> {
        oldTravelAssistant(app, true)
        val booking = Bookings.ticketed(app, bundle = bundle, seat = "14A")
        val opened = tapOnTrip(app, booking.pnrNo, R.id.layoutTorreNorSsrItemImageViewAction)
        assertEquals(MelteDexRefundModalType.DETAIL, opened!!.getParcelableExtra<MelteDexRefundUiModel>("KEY_MODEL")!!.modalType)
        val detail = Robolectric.buildActivity(MelteDexRefundActivity::class.java, opened).setup().get()
        settle(app)
        detail.findViewById<View>(R.id.list_item_easy_seat_refund_seat_component_checkbox)!!.tap()
        detail.findViewById<View>(R.id.activity_easy_seat_refund_button).tap()
        return booking to settle(app)
    }
}
