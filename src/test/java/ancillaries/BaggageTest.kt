package ancillaries

import checkin.tap
import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.baggage.ui.PassengerBaggageSelection
import app.model3.SsrType2
import app.reservation.SsrFlowManager
import cart.SsrCartManager
import com.lorberix.mea.pegasus.ui.paymentsummary.PaymentSummaryActivity
import com.lorberix.mea.pegasus.ui.payment.PaymentActivity
import com.lorberix.mea.pegasus.ui.torrenor.main.TorreNorMainActivity
import android.widget.TextView
import androidx.core.view.allViews
import app.localization.LocalizedStrings
import payment.payByCard
import payment.paymentFragment
import androidx.viewpager.widget.ViewPager
import com.lorberix.mea.pegasus.ui.common.indicator.misano.MisaNoView
import com.lorberix.mea.pegasus.ui.ssr.baggage.BaggageActivity
import com.lorberix.mea.pegasus.ui.ssr.baggage.availability.BaggageAvailabilityFragment
import com.lorberix.mea.pegasus.ui.ssr.baggage.selection.BaggageSelectionActivity
import com.lorberix.mea.pegasus.ui.ssr.other.OtherSsrActivity
import com.lorberix.mea.pegasus.ui.ssr.meal.MealActivity
import com.lorberix.mea.pegasus.ui.ssr.meal.MealFragment
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/**
 * The booking's baggage step: each passenger's bags come from the stand-in, the bag chosen goes into the SSR cart,
 * and the step's continue adds it to the reservation and opens the other-services hub; on a trip, the bar's button
 * shows once a bag is chosen and opens the payment summary, whose payment opens the trip again with the bag.
 */
@RunWith(RobolectricTestRunner::class)
class BaggageTest {

    @After
    fun stop() {
        home.oldTravelAssistant(ApplicationProvider.getApplicationContext(), false)
        com.lorberix.mea.pegasus.ui.ssr.meal.list.MealListPresenter.selectionChanged = false
        backend.Backend.stop()
    }

    @Test
    fun theBagChosenGoesIntoTheCartAndTheStepsContinueAddsItAndOpensTheHub() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        bookAndStore(app)
        // The meal step goes on to the baggage step (MealPresenter.onSsrFlowFinished).
        SsrFlowManager.reservationInfo.flowType = 1
        val activity = open<BaggageActivity>(app, BaggageActivity.createNavigation())
        val page = activity.supportFragmentManager.fragments.filterIsInstance<BaggageAvailabilityFragment>().single().presenter
        val passenger = await { page.itemsFlow.value.filterIsInstance<PassengerBaggageSelection>().firstOrNull() }!!
        // The leg's bundle includes 20 kg: the bigger bag is offered, at its domestic price.
        assertEquals(listOf("30"), passenger.passengerBaggage.baggageList.map { it.value })
        assertEquals(0, passenger.passengerBaggage.baggageList.single().fare.amount.compareTo(BigDecimal(520)))

        // A tap on the passenger's card, as the screen draws it, opens the selection, whose result comes back to the page.
        chooseBag(activity)
        val cart = SsrCartManager.ssrCart.filter { it.ssrType == SsrType2.BAGGAGE }
        assertEquals(listOf("30"), cart.map { it.code })
        assertEquals(passenger.passenger?.passengerId, cart.single().passengerId)
        assertEquals(SsrFlowManager.reservationInfo.departureFlight?.segmentId, cart.single().segmentId)

        // The step's continue adds the bag to the reservation and opens the other-services hub, which the
        // seat step's other-services check found open (SeatBookingPresenter).
        SsrFlowManager.setSsrFlag(true)
        activity.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()
        idle(3)
        assertEquals(listOf("30"), backend.Backend.server.state.booking(SsrFlowManager.reservationInfo.pnrInfo?.pnrId)!!.ssrs.map { it.code })
        assertEquals(OtherSsrActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
    @Test
    fun aBagTheBundleHoldsOpensItsSelectionWithNothingToAdd() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The highest bundle holds the heaviest bag the airline sells.
        bookAndStore(app, bundle = "ADVANTAGE")
        SsrFlowManager.reservationInfo.flowType = 1
        val activity = open<BaggageActivity>(app, BaggageActivity.createNavigation())
        val page = activity.supportFragmentManager.fragments.filterIsInstance<BaggageAvailabilityFragment>().single().presenter
        await { page.itemsFlow.value.filterIsInstance<PassengerBaggageSelection>().firstOrNull() }
        // The selection opens on his own bag, nothing added; approved, the step's continue adds no bag.
        chooseBag(activity)
        SsrFlowManager.setSsrFlag(true)
        activity.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()
        idle(3)
        assertEquals(emptyList<String>(), backend.Backend.server.state.booking(SsrFlowManager.reservationInfo.pnrInfo?.pnrId)!!.ssrs.map { it.code })
        assertEquals(OtherSsrActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun aBagAddedOnATripIsPaidAndTheTripOpensAgainWithIt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        home.oldTravelAssistant(app, true)
        // The first bundle holds no bag: 15, 20 and 30 kg are offered.
        val booking = managebooking.Bookings.ticketed(app, bundle = "BASIC")
        // The trip's baggage row (its second service, flow 5) opens the step on its flight's bags.
        val activity = Robolectric.buildActivity(BaggageActivity::class.java, home.tapOnTrip(app, booking.pnrNo, R.id.layoutTorreNorSsrItemImageViewAction, 1)).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<BaggageAvailabilityFragment>().single().presenter
        val passenger = await { page.itemsFlow.value.filterIsInstance<PassengerBaggageSelection>().firstOrNull() }
        assertEquals(listOf("15", "20", "30"), passenger!!.passengerBaggage.baggageList.map { it.value })
        // The +20 weight tapped, the bar shows its button, which adds the bag and opens the payment summary.
        chooseBag(activity, "+20")
        val button = activity.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!
        assertTrue(button.isShown)
        button.tap()
        val summary = checkin.open<PaymentSummaryActivity>(checkin.awaitStart(app, PaymentSummaryActivity::class.java.name)!!)
        assertEquals(listOf("20"), backend.Backend.server.state.booking(booking.pnrId)!!.ssrs.map { it.code })
        // The summary's button opens the payment; the card paid, the trip opens again, its baggage row now with the bag.
        summary.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()
        val payment = checkin.open<PaymentActivity>(checkin.awaitStart(app, PaymentActivity::class.java.name)!!)
        backend.Backend.approvePayments()
        checkin.awaitThat { payment.paymentFragment.getPaymentOptions() != null }
        payByCard(payment)
        assertEquals("TK", backend.Backend.server.state.booking(booking.pnrId)!!.ssrs.single().paymentStatus)
        val trip = checkin.open<TorreNorMainActivity>(checkin.awaitStart(app, TorreNorMainActivity::class.java.name)!!)
        // Its baggage row reads the weight bought.
        val bag = LocalizedStrings.getString(R.string.torreNor_torreNor_extraBaggage_message, 20)
        assertTrue(checkin.awaitThat { trip.window.decorView.allViews.any { it is TextView && it.text.toString() == bag } })
    }

    @Test
    fun aRoundTripsReturnLegTakesAMealAndABagAndItsPaidTripOpensWithBothLegs() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        home.oldTravelAssistant(app, true)
        // Out in the highest bundle (its meal and heaviest bag included), back in the first: no bag, its meals paid.
        val details = bookAndStore(app, bundle = "ADVANTAGE", returnBundle = "BASIC")
        val back = SsrFlowManager.reservationInfo.returnFlight!!.segmentId
        SsrFlowManager.reservationInfo.flowType = 1
        // The meal step's continue on the out leg shows the return leg's meals, where one is added.
        val meal = open<MealActivity>(app, MealActivity.createNavigationEvent())
        val pages = meal.supportFragmentManager.fragments.filterIsInstance<MealFragment>()
        await { pages[0].presenter.mealUiModel }
        meal.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()
        await { pages[1].presenter.mealUiModel?.takeIf { it.cateringGroup.isNotEmpty() } }
        pages[1].requireView().findViewById<View>(R.id.meal_list_item_paid)!!.findViewById<View>(R.id.list_item_meal_imagebutton_add)!!.tap()
        idle(1)
        meal.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()
        val baggage = checkin.open<BaggageActivity>(checkin.awaitStart(app, BaggageActivity::class.java.name)!!)
        // The baggage step's continue on the out leg shows the return leg's bags, where +20 is chosen; its continue goes on.
        val bags = baggage.supportFragmentManager.fragments.filterIsInstance<BaggageAvailabilityFragment>()
        await { bags[0].presenter.itemsFlow.value.filterIsInstance<PassengerBaggageSelection>().firstOrNull() }
        baggage.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.also { checkin.awaitThat { it.isShown } }.tap()
        val offered = await { bags[1].presenter.itemsFlow.value.filterIsInstance<PassengerBaggageSelection>().firstOrNull() }
        assertEquals(listOf("15", "20", "30"), offered!!.passengerBaggage.baggageList.map { it.value })
        chooseBag(baggage, "+20", page = 1)
        SsrFlowManager.setSsrFlag(true)
        baggage.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()
        assertEquals(OtherSsrActivity::class.java.name, checkin.awaitStart(app, OtherSsrActivity::class.java.name)?.component?.className)
        val pnrId = details.pnrInfo!!.pnrId!!
        assertEquals(listOf("SNCK" to back, "20" to back), backend.Backend.server.state.booking(pnrId)!!.ssrs.map { it.code to it.segmentId })
        // Paid, the trip opens with both legs; the return leg's page shows its bag.
        managebooking.Bookings.payByCard(app, pnrId)
        val trip = Robolectric.buildActivity(TorreNorMainActivity::class.java, home.tripIntent(app, details.pnrInfo!!.pnrNo)).setup().get()
        val flights = trip.findViewById<androidx.viewpager.widget.ViewPager>(R.id.layoutTorreNorDetailViewPagerFlights)!!
        assertTrue(checkin.awaitThat { flights.adapter?.count == 2 })
        flights.currentItem = 1
        val bag = LocalizedStrings.getString(R.string.torreNor_torreNor_extraBaggage_message, 20)
        assertTrue(checkin.awaitThat { trip.window.decorView.allViews.any { it is TextView && it.isShown && it.text.toString() == bag } })
    }

    @Test
    fun onARoundTripATapOnTheOutLegsIndicatorAfterTheReturnLegsBagShowsTheOutLegsBagsWithNoWarning() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        bookAndStore(app, bundle = "ADVANTAGE", returnBundle = "BASIC")
        SsrFlowManager.reservationInfo.flowType = 1
        val activity = open<BaggageActivity>(app, BaggageActivity.createNavigation())
        val bags = activity.supportFragmentManager.fragments.filterIsInstance<BaggageAvailabilityFragment>()
        await { bags[0].presenter.itemsFlow.value.filterIsInstance<PassengerBaggageSelection>().firstOrNull() }
        // The out leg's continue shows the return leg's bags, where +20 is chosen.
        activity.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.also { checkin.awaitThat { it.isShown } }.tap()
        await { bags[1].presenter.itemsFlow.value.filterIsInstance<PassengerBaggageSelection>().firstOrNull() }
        chooseBag(activity, "+20", page = 1)
        // A tap on the out leg's indicator above the pages shows the out leg's bags again, with no warning to choose a bag.
        activity.findViewById<MisaNoView>(R.id.activityBaggageMisaNoView)!!.getItemViewAt(0).tap()
        idle(1)
        assertEquals(0, activity.findViewById<ViewPager>(R.id.activityBaggageViewPager)!!.currentItem)
        val tooltip = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView as? TextView
        assertNotEquals(LocalizedStrings.getString(R.string.ssr_baggage_selectBaggageWarning_message), tooltip?.text?.toString())
    }

    /** A tap on Ada Lovelace's card on the leg's [page], as the screen draws it, opens the selection (where the weight given is tapped); its approve's result comes back to the step. */
    private fun chooseBag(activity: BaggageActivity, weight: String? = null, page: Int = 0) {
        idle(1)
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<BaggageAvailabilityFragment>()[page].requireView()
            .findViewById<ViewGroup>(R.id.fragment_baggage_availability_content_view)!!.getChildAt(0) as RootForTest
        screen.semanticsOwner.getAllSemanticsNodes(true).first {
            it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Ada Lovelace" }
        }.tap()
        val started = shadowOf(activity).nextStartedActivityForResult
        val selection = Robolectric.buildActivity(BaggageSelectionActivity::class.java, started.intent).setup().get()
        weight?.let { w -> selection.findViewById<ViewGroup>(R.id.activity_baggage_selection_linear_layout_weight_container)!!.allViews.first { it is TextView && it.text == w }.tap() }
        selection.findViewById<View>(R.id.activity_baggage_selection_button_approve)!!.tap()
        idle(1)
        shadowOf(activity).receiveResult(started.intent, shadowOf(selection).resultCode, shadowOf(selection).resultIntent)
        idle(1)
    }
}
