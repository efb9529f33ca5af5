package managebooking

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.dto.FilteredPnrByNoRequest
import api.dto.PnrResponse
import app.model3.CreditCardPayment
import app.reservation.SsrFlowManager
import com.lorberix.mea.pegasus.ui.payment.PaymentActivity
import com.lorberix.mea.pegasus.ui.payment.PaymentFragment
import app.booking.availability.AvailabilityBundleViewHolder
import app.booking.availability2.ReissueSummaryViewModel
import app.model3.PgsReservationDetails
import app.reissue.ReissueUiModel
import app.util4.DateFormatter
import availability3.AvailabilityFlightUIModel
import backend.Backend
import backend.appApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.ui.booking.BookingActivity
import com.lorberix.mea.pegasus.ui.booking.availability.base.AvailabilityDepartureFragment
import com.lorberix.mea.pegasus.ui.booking.availability.bundle.AvailabilityBundleSelectionFragment
import com.lorberix.mea.pegasus.ui.booking.availability.summary.AvailabilitySummaryFragment
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.lorberix.mea.pegasus.ui.dateselection.SearchFlightDateSelectionActivity
import com.lorberix.mea.pegasus.ui.managebooking.flightlist.FlightListActivity
import com.lorberix.mea.pegasus.ui.managebooking.reissue.amountsummary.AmountSummaryActivity
import com.lorberix.mea.pegasus.ui.managebooking.reissue.summary.ReissueSummaryActivity
import com.lorberix.mea.pegasus.ui.reissue.ReissueFragment
import com.renbefen.pegasus.R
import home.oldTravelAssistant
import home.tapOnTrip
import checkin.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.squareup.timessquare.CalendarCellView
import com.squareup.timessquare.CalendarPickerView
import java.time.Duration
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit

/**
 * Reissue: a ticketed flight chosen on the manage-booking flight list is changed to another day
 * through the reissue search, the booking screen's list of that day, the reissue summary and the
 * amount summary, whose completion changes the reservation's flight and shows the success dialog;
 * a dearer change is paid on the payment screen first.
 */
@RunWith(RobolectricTestRunner::class)
class ReissueTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        oldTravelAssistant(app, false)
        Backend.stop()
    }

    @Test
    fun aTicketedFlightIsChangedToALaterDayAtNoCharge() {
        // The reservation's own bundle (Essentials, the second): the same flight a week later costs no more.
        val (booking, flight, amountIntent) = changeToAmountSummary(1)
        val amount = amountIntent.extras!!.getParcelable<ReissueUiModel>("KEY_UI_MODEL")!!
        assertEquals("FREE", amount.resultType)

        // The amount summary's button sends the change; the reservation then holds the new flight,
        // and the screen shows its success dialog.
        val amountSummary = Robolectric.buildActivity(AmountSummaryActivity::class.java, amountIntent).setup().get()
        amountSummary.findViewById<View>(R.id.reissueAmountSummaryButtonAction)!!.tap()
        assertTrue(successDialog(amountSummary) != null)
        val legs = Backend.server.state.booking(booking.pnrId)!!.activeLegs()
        assertEquals(listOf(flight.flight.segmentId), legs.map { it.segmentId })
    }

    @Test
    fun aDearerChangeIsPaidByCardOnThePaymentScreenAndThenMade() {
        // A dearer bundle (Advantage, the third): the difference is charged.
        val (booking, flight, amountIntent) = changeToAmountSummary(2)
        val quote = amountIntent.extras!!.getParcelable<ReissueUiModel>("KEY_UI_MODEL")!!
        assertEquals("CHARGE", quote.resultType)
        // The amount summary shows the difference due, and the payment screen takes that amount.
        val due = quote.calculateFareResponse.totalFare!!.label
        val amountSummary = Robolectric.buildActivity(AmountSummaryActivity::class.java, amountIntent).setup().get()
        assertTrue(waitFor { checkin.composeNodes(amountSummary).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == due } } != null)
        assertTrue("the currency stands in its row", amountSummary.findViewById<View>(R.id.reissueAmountSummaryLinearLayoutCurrencyContainer)!!.height > 0)
        assertEquals("the add-invoice action shows its word", amountSummary.getString(R.string.payment_invoice_addInvoice_button), amountSummary.findViewById<TextView>(R.id.reissueAmountSummaryTextViewInvoiceInfoAction)!!.text.toString())
        amountSummary.findViewById<View>(R.id.reissueAmountSummaryButtonAction)!!.tap()
        val paymentIntent = settle(app)
        assertEquals(PaymentActivity::class.java.name, paymentIntent?.component?.className)
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, paymentIntent).setup().get()
        settle(app)
        assertEquals(due, waitFor { payment.findViewById<TextView>(R.id.layoutBookingTotalAmountTextViewAmount)!!.text.toString().takeIf { it == due } })
        // The card goes in behind its hidden encryption key (as CardPaymentTest does); the stand-in approves it.
        Backend.approvePayments()
        val screen = payment.supportFragmentManager.fragments.filterIsInstance<PaymentFragment>().single()
        val option = screen.getPaymentOptions()!!.first { it.type == "CC" }
        screen.presenter.pay(CreditCardPayment(option.optionIdentifier, "ADA LOVELACE", "4111111111111111", "12", "30", "123", SsrFlowManager.getPriceInfo(), null))
        // The paid change is made with the payment's order, and the payment screen shows the reissue's success.
        assertTrue(successDialog(payment) != null)
        val held = Backend.server.state.booking(booking.pnrId)!!
        assertEquals(listOf(flight.flight.segmentId), held.activeLegs().map { it.segmentId })
        assertEquals("ADVANTAGE", held.activeLegs().single().bundleId)
    }

    /**
     * Changes a ticketed flight to the same route a week later in the bundle at [bundle] on the
     * bundle list, up to the amount summary: the reservation, the flight chosen and the amount
     * summary's intent.
     */
    private fun changeToAmountSummary(bundle: Int): Triple<PnrResponse, AvailabilityFlightUIModel, Intent> {
        val booked = LocalDate.now().plusDays(10)
        oldTravelAssistant(app, true)
        val booking = Bookings.ticketed(app, booked)
        // The trip screen's change action opens the manage-booking flight list on the reservation's flight.
        val list = Robolectric.buildActivity(FlightListActivity::class.java, tapOnTrip(app, booking.pnrNo, R.id.layoutTorreNorDetailRedirectionViewReissue)).setup().get()
        list.findViewById<PGSButton>(R.id.ticket_operations_flight_list_button_action)!!.tap()
        val searchIntent = settle(app)
        assertEquals(PgsContentModalActivity::class.java.name, searchIntent?.component?.className)
        val search = Robolectric.buildActivity(PgsContentModalActivity::class.java, searchIntent).setup().get()
        settle(app)
        search.supportFragmentManager.fragments.filterIsInstance<ReissueFragment>().single()

        // The date field opens the date screen; a day a week later is tapped on its month and confirmed.
        val newDate = booked.plusDays(7)
        search.findViewById<View>(R.id.layoutHomePageSearchFlightDepartureDate)!!.tap()
        val dateIntent = settle(app)
        assertEquals(SearchFlightDateSelectionActivity::class.java.name, dateIntent?.component?.className)
        val dates = Robolectric.buildActivity(SearchFlightDateSelectionActivity::class.java, dateIntent).setup().get()
        dates.calendarPicker.scrollToDate(DateFormatter.toDate(newDate))
        waitFor { dayCell(dates.calendarPicker, newDate) }!!.tap()
        val approve = dates.findViewById<PGSButton>(R.id.activitySearchFlightDateSelectionButtonApprove)!!
        assertTrue(approve.isEnabled)
        approve.tap()
        shadowOf(search).receiveResult(dateIntent, shadowOf(dates).resultCode, shadowOf(dates).resultIntent)
        settle(app)
        search.findViewById<PGSButton>(R.id.reissueButtonSearch)!!.tap()
        val bookingIntent = settle(app)
        assertEquals(BookingActivity::class.java.name, bookingIntent?.component?.className)

        // The booking screen lists that day's flights on the reservation's route.
        val flights = Robolectric.buildActivity(BookingActivity::class.java, bookingIntent).setup().get()
        val departures = waitFor {
            flights.supportFragmentManager.fragments.filterIsInstance<AvailabilityDepartureFragment>()
                .firstOrNull { it.flightsRecyclerView.adapter.flights().isNotEmpty() }
        }!!
        val listed = departures.flightsRecyclerView.adapter.flights()
        val from = "ESB"
        assertTrue(listed.all { it.flight.departureDateTime?.toLocalDate() == newDate && it.flight.departureLocation?.portCode == from })
        val flight = listed.first { it.isSelectable() }
        // A tap on the flight's card (its Compose card's click), then on the bundle's radio button.
        val row = (departures.flightsRecyclerView.adapter as availability3.AvailabilityAdapter).items.indexOf(flight)
        val card = waitFor { departures.flightsRecyclerView.findViewHolderForAdapterPosition(row)?.itemView }!!
        waitFor { checkin.composeNodesIn(card).firstOrNull { androidx.compose.ui.semantics.SemanticsActions.OnClick in it.config } }!!.also { it.tap() }
        val bundles = waitFor {
            flights.supportFragmentManager.fragments.filterIsInstance<AvailabilityBundleSelectionFragment>().firstOrNull()?.view
                ?.let { recyclerIn(it) }?.takeIf { (it.adapter?.itemCount ?: 0) > bundle }
        }!!
        bundles.scrollToPosition(bundle)
        waitFor { bundles.findViewHolderForAdapterPosition(bundle) as? AvailabilityBundleViewHolder }!!.binding.radioButton.tap()
        val summary = waitFor { flights.supportFragmentManager.fragments.filterIsInstance<AvailabilitySummaryFragment>().firstOrNull() }!!
        assertTrue(summary.viewModel is ReissueSummaryViewModel)

        // Continuing asks the stand-in for the change's price and opens the reissue summary.
        flights.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()
        val summaryIntent = settle(app)
        assertEquals(ReissueSummaryActivity::class.java.name, summaryIntent?.component?.className)
        assertTrue("POST /reissue/calculate" in Backend.requests())
        val reissueSummary = Robolectric.buildActivity(ReissueSummaryActivity::class.java, summaryIntent).setup().get()
        // The summary's status text names what the new flight's bundle carries (both bundles chosen here carry a seat).
        assertTrue("Seat selection" in reissueSummary.uiModel.bundleCarriageInformation.values.last())
        reissueSummary.findViewById<PGSButton>(R.id.reissue_summary_button_action)!!.tap()
        val amountIntent = settle(app)
        assertEquals(AmountSummaryActivity::class.java.name, amountIntent?.component?.className)
        return Triple(booking, flight, amountIntent!!)
    }

    /** The reissue's success dialog, once [activity] or one of its fragments shows it. */
    private fun successDialog(activity: androidx.fragment.app.FragmentActivity) = waitFor {
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .firstOrNull { it is GeneralDialogFragment && it.tag == "TAG_REISSUE_SUCCESS" }
    }

    /** The cell of [day] in its month's grid, once the calendar shows that month (the grid's other days are greyed out). */
    private fun dayCell(calendar: CalendarPickerView, day: LocalDate): CalendarCellView? {
        val month = ChronoUnit.MONTHS.between(YearMonth.now(), YearMonth.from(day)).toInt()
        val grid = (0 until calendar.childCount).map { calendar.getChildAt(it) }.firstOrNull { calendar.getPositionForView(it) == month } ?: return null
        return cellsIn(grid).firstOrNull { it.isCurrentMonth && it.dayOfMonthTextView.text == day.dayOfMonth.toString() }
    }

    private fun cellsIn(view: View): List<CalendarCellView> = when (view) {
        is CalendarCellView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { cellsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun recyclerIn(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recyclerIn(view.getChildAt(it)) }
        else -> null
    }

    private fun RecyclerView.Adapter<*>?.flights(): List<AvailabilityFlightUIModel> =
        (this as? availability3.AvailabilityAdapter)?.items?.filterIsInstance<AvailabilityFlightUIModel>().orEmpty()

    /** Runs the main looper until [get] answers, giving the backend stand-in's thread real time too (at most ~10 s). */
    private fun <T> waitFor(get: () -> T?): T? {
        repeat(100) {
            get()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(100)
        }
        return get()
    }
}
