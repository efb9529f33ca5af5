package checkin

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.checkin.flightlist.CheckInFlightListActivity
import com.lorberix.mea.pegasus.ui.checkin.passengerselection.CheckinPassengerSelectionActivity
import com.lorberix.mea.pegasus.ui.checkin.passengerselection.CheckinPassengerSelectionFragment
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.renbefen.pegasus.R
import api.dto.AppInitResponse
import app.flow2.ConfigPreferences
import app.localization.LocalizedStrings
import com.lorberix.mea.pegasus.core.dialog.MissingSsrDialogFragment
import com.lorberix.mea.pegasus.ui.checkin.success.CheckinSuccessActivity
import com.lorberix.mea.pegasus.ui.checkin.summary.CheckinSummaryActivity
import com.lorberix.mea.pegasus.ui.ssr.baggage.BaggageActivity
import com.lorberix.mea.pegasus.ui.payment.PaymentActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import app.reservation.SsrFlowManager
import payment.payByCard
import payment.paymentFragment
import org.robolectric.annotation.Config
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zenvalor.ZenvaLorListUiModel

/**
 * Checking in from the check-in tab: a wrong surname is refused, the reservation's number and surname find its open flight,
 * its passenger, who takes the seat his bundle includes on the seat map (the missing-SSR dialog's way on), the baggage
 * step, the summary, which completes the check-in without an amount, the success screen and the boarding pass it shows;
 * a seat the bundle doesn't include is paid on the payment screen, whose payment then completes the check-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class CheckinFlowTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = Backend.stop()

    @Test
    fun aPassengerOfAReservationFoundOnTheCheckinTabChecksInToTheBoardingPass() {
        val pnr = managebooking.Bookings.ticketed(app, LocalDate.now().plusDays(2)).pnrNo!!
        val home = open<HomePageActivity>(HomePageActivity.createIntent().intent(app))
        home.findViewById<View>(R.id.navigationCheckInTab)!!.tap()
        awaitThat { home.findViewById<View>(R.id.pnr_search_expandable_view) != null }
        home.findViewById<View>(R.id.pnr_search_expandable_view)!!.tap()
        fun search(surname: String) {
            home.findViewById<PGSInputView>(R.id.pnr_search_input_view_pnr)!!.setText(pnr)
            home.findViewById<PGSInputView>(R.id.pnr_search_input_view_surname)!!.setText(surname)
            home.findViewById<View>(R.id.pnr_search_button_search)!!.tap()
        }
        search("Babbage")
        // The stand-in finds no such reservation: the tab shows its error, whose button closes it.
        fun dialogs(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { dialogs(it.childFragmentManager.fragments) }
        var refused: GeneralDialogFragment? = null
        assertTrue(awaitThat { refused = dialogs(home.supportFragmentManager.fragments).filterIsInstance<GeneralDialogFragment>().firstOrNull { it.view != null }; refused != null })
        refused!!.requireView().findViewById<View>(R.id.fragment_dialog_general_button_primary)!!.tap()
        search("Lovelace")

        tapFirstFlight(awaitStart(app, CheckInFlightListActivity::class.java.name)!!)
        val selection = open<FragmentActivity>(awaitStart(app, CheckinPassengerSelectionActivity::class.java.name)!!)
            .supportFragmentManager.fragments.filterIsInstance<CheckinPassengerSelectionFragment>().single()
        // A reservation's only passenger comes ticked.
        assertEquals(1, selection.passengers.size)
        // The airline's parameters as a first start has them (an earlier test may have fetched them): no check-in meal step.
        ConfigPreferences.updateFromResponse(AppInitResponse(null))
        selection.buttonContinue.tap()
        var missing: MissingSsrDialogFragment? = null
        assertTrue(awaitThat { missing = selection.childFragmentManager.fragments.filterIsInstance<MissingSsrDialogFragment>().firstOrNull { it.view != null }; missing != null })
        missing!!.requireView().findViewById<View>(R.id.fragment_dialog_missing_ssr_continue_to_checkin_button)!!.tap()
        val seats = open<SeatActivity>(awaitStart(app, SeatActivity::class.java.name)!!)
        tapSeat(seats, "6A")
        seats.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()
        // The baggage step shows its button once its offers are in.
        open<BaggageActivity>(awaitStart(app, BaggageActivity::class.java.name)!!).findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.also { awaitThat { it.isShown } }.tap()
        // The bundle pays for the seat: nothing is left to pay, and the summary's button completes the check-in.
        open<CheckinSummaryActivity>(awaitStart(app, CheckinSummaryActivity::class.java.name)!!).findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()
        val success = open<CheckinSuccessActivity>(awaitStart(app, CheckinSuccessActivity::class.java.name)!!)
        // The return home reads its word.
        assertEquals(LocalizedStrings.getString(R.string.general_goToHomePage_button), success.findViewById<TextView>(R.id.activity_checkin_success_button_return_home)!!.text.toString())
        success.findViewById<View>(R.id.activity_checkin_success_layout_display)!!.tap()
        val passes = awaitStart(app, PgsContentModalActivity::class.java.name)!!.getParcelableExtra<ZenvaLorListUiModel>("KEY_UI_MODEL")!!
        assertEquals(listOf(pnr), passes.uiModelList.map { it.pnrNo })
        assertEquals("6A", Backend.server.state.bookingByNo(pnr, "Lovelace")!!.passengers.single().checkins.values.single().seat)
    }

    @Test
    fun aSeatBoughtAtCheckinIsPaidAndThePaymentCompletesTheCheckin() {
        val pnr = managebooking.Bookings.ticketed(app, LocalDate.now().plusDays(2), bundle = "BASIC").pnrNo!!
        val selection = openPassengerSelection(app, pnr)
        ConfigPreferences.updateFromResponse(AppInitResponse(null))
        // The basic bundle includes no seat: the continue goes on to the seat step, where a window seat is bought.
        selection.buttonContinue.tap()
        val seats = open<SeatActivity>(awaitStart(app, SeatActivity::class.java.name)!!)
        tapSeat(seats, "6A")
        seats.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()
        // The baggage step's bar shows its continue once the step has loaded.
        val bagsContinue = open<BaggageActivity>(awaitStart(app, BaggageActivity::class.java.name)!!).findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!
        awaitThat { bagsContinue.isShown }
        bagsContinue.tap()
        val summaryButton = open<CheckinSummaryActivity>(awaitStart(app, CheckinSummaryActivity::class.java.name)!!).findViewById<TextView>(R.id.layoutBookingTotalAmountButtonAction)!!
        // The seat is due: the summary's button goes to the payment.
        assertEquals(LocalizedStrings.getString(R.string.payment_goToPayment_button), summaryButton.text.toString())
        summaryButton.tap()
        // The payment screen asks for the seat's price alone; once paid, the check-in is completed.
        val payment = open<PaymentActivity>(awaitStart(app, PaymentActivity::class.java.name)!!)
        assertTrue(awaitThat { payment.paymentFragment.getPaymentOptions() != null })
        assertEquals(0, SsrFlowManager.getPriceInfo().amount.compareTo(Backend.server.data.seatMap.prices.getValue("WN")))
        payByCard(payment)
        assertTrue(awaitStart(app, CheckinSuccessActivity::class.java.name) != null)
        assertEquals("6A", Backend.server.state.bookingByNo(pnr, "Lovelace")!!.passengers.single().checkins.values.single().seat)
    }
}
