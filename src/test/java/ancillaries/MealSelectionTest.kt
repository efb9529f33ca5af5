package ancillaries

import checkin.tap
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.catering.MealCartSync
import app.flight.ButtonModel
import app.flight.MealCountChangeData
import app.flight.MealItemModel
import app.model3.FareAmount
import app.model3.SsrType2
import app.model3.TranslatableString
import app.reservation.SsrFlowManager
import backend.Backend
import cart.SsrCartManager
import com.lorberix.mea.pegasus.ui.ssr.meal.MealActivity
import com.lorberix.mea.pegasus.ui.ssr.meal.MealFragment
import com.lorberix.mea.pegasus.ui.ssr.meal.selection.RenvaNexActivity
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import com.lorberix.mea.pegasus.ui.ssr.baggage.BaggageActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/**
 * The meal step of a party, as the booking's seat step goes on to it: a meal opens its detail, whose + for each passenger and approve
 * put it into the cart for each (an included meal's status image for a passenger); the step's continue adds the meals to the reservation
 * and opens the baggage step.
 */
@RunWith(RobolectricTestRunner::class)
class MealSelectionTest {

    @After
    fun stop() {
        // the flag the meal list reads on its next show
        com.lorberix.mea.pegasus.ui.ssr.meal.list.MealListPresenter.selectionChanged = false
        Backend.stop()
    }

    @Test
    fun aMealAddedToAllPassengersGoesIntoTheCartForEach() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val details = bookAndStore(app, adults = 2)
        // The booking's seat step (flow 1): its continue, with no seat taken, goes on to the meal step.
        SsrFlowManager.reservationInfo.flowType = 1
        val seats = open<SeatActivity>(app, SeatActivity.createIntent())
        idle(2)
        seats.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()
        val meal = Robolectric.buildActivity(MealActivity::class.java, checkin.awaitStart(app, MealActivity::class.java.name)!!).setup().get()
        val page = meal.supportFragmentManager.fragments.filterIsInstance<MealFragment>().single().presenter
        await { page.mealUiModel }
        meal.findViewById<View>(R.id.meal_list_item_paid)!!.findViewById<View>(R.id.list_item_meal_imagebutton_add)!!.tap()
        idle(1)
        val started = shadowOf(meal).nextStartedActivityForResult
        val selection = Robolectric.buildActivity(RenvaNexActivity::class.java, started.intent).setup().get()
        // each passenger's + on the meal's detail (a tap on it lands on its container), then approve
        val passengers = selection.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.activity_meal_selection_recycler_view_passenger)!!
        repeat(2) { passengers.getChildAt(it).findViewById<View>(R.id.list_item_meal_selection_container_increment_button)!!.tap() }
        selection.findViewById<View>(R.id.activity_meal_selection_button_approve)!!.tap()
        idle(1)
        shadowOf(meal).receiveResult(started.intent, shadowOf(selection).resultCode, shadowOf(selection).resultIntent)
        idle(1)
        val cart = SsrCartManager.ssrCart.filter { it.ssrType == SsrType2.MEAL }
        assertEquals(listOf("SNCK", "SNCK"), cart.map { it.code })
        assertEquals(SsrFlowManager.reservationInfo.passengers.map { it.passengerId }.toSet(), cart.map { it.passengerId }.toSet())
        // The step's continue adds them to the reservation and opens the baggage step.
        meal.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()
        assertNotNull(checkin.awaitStart(app, BaggageActivity::class.java.name))
        assertEquals(listOf("SNCK", "SNCK"), Backend.server.state.booking(details.pnrInfo!!.pnrId!!)!!.ssrs.map { it.code })
    }
    @Test
    fun aBundlesMealIsListedFreeAndItsStatusAddsItForThePassenger() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The highest bundle includes a meal: on this short flight, the snack.
        val details = bookAndStore(app, adults = 2, bundle = "ADVANTAGE")
        SsrFlowManager.reservationInfo.flowType = 1
        val seats = open<SeatActivity>(app, SeatActivity.createIntent())
        idle(2)
        seats.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()
        val meal = Robolectric.buildActivity(MealActivity::class.java, checkin.awaitStart(app, MealActivity::class.java.name)!!).setup().get()
        val page = meal.supportFragmentManager.fragments.filterIsInstance<MealFragment>().single()
        await { page.presenter.mealUiModel }
        idle(1)
        val list = page.childFragmentManager.fragments.filterIsInstance<com.lorberix.mea.pegasus.ui.ssr.meal.list.MealListFragment>().first()
        assertEquals(listOf("SNCK"), list.uiModel.items.filterIsInstance<app.meal.list.CateringMeal>().filter { it.catering.isFreeMeal }.map { it.catering.code })
        // The free meal's add opens its detail, where each passenger's status image takes it (no counter for an included meal).
        meal.findViewById<View>(R.id.meal_list_item_free)!!.findViewById<View>(R.id.list_item_meal_imagebutton_add)!!.tap()
        idle(1)
        val started = shadowOf(meal).nextStartedActivityForResult
        val selection = Robolectric.buildActivity(RenvaNexActivity::class.java, started.intent).setup().get()
        val passengers = selection.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.activity_meal_selection_recycler_view_passenger)!!
        assertEquals(View.GONE, passengers.getChildAt(0).findViewById<View>(R.id.list_item_meal_selection_amount_container)!!.visibility)
        repeat(2) { passengers.getChildAt(it).findViewById<View>(R.id.list_item_meal_selection_image_switcher_status)!!.tap() }
        selection.findViewById<View>(R.id.activity_meal_selection_button_approve)!!.tap()
        idle(1)
        shadowOf(meal).receiveResult(started.intent, shadowOf(selection).resultCode, shadowOf(selection).resultIntent)
        idle(1)
        // The step's continue adds it to the reservation and opens the baggage step.
        meal.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()
        assertNotNull(checkin.awaitStart(app, BaggageActivity::class.java.name))
        assertEquals(listOf("SNCK", "SNCK"), Backend.server.state.booking(details.pnrInfo!!.pnrId!!)!!.ssrs.map { it.code })
    }

    @Test
    fun takingTheIncludedMealForEveryPassengerLiftsThePaidMealsWarning() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        bookAndStore(app, adults = 2, bundle = "ADVANTAGE")
        SsrFlowManager.reservationInfo.flowType = 1
        val seats = open<SeatActivity>(app, SeatActivity.createIntent())
        idle(2)
        seats.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()
        val meal = Robolectric.buildActivity(MealActivity::class.java, checkin.awaitStart(app, MealActivity::class.java.name)!!).setup().get()
        await { meal.supportFragmentManager.fragments.filterIsInstance<MealFragment>().single().presenter.mealUiModel }
        idle(1)
        // Until every passenger has the included meal, the paid meals' header warns so.
        val shown = { text: String -> ArrayList<View>().also { meal.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown } }
        val warning = app.getString(R.string.ssr_meal_paidMealList_header_warning_text)
        assertTrue(shown(warning))
        meal.findViewById<View>(R.id.meal_list_item_free)!!.findViewById<View>(R.id.list_item_meal_imagebutton_add)!!.tap()
        idle(1)
        val started = shadowOf(meal).nextStartedActivityForResult
        val selection = Robolectric.buildActivity(RenvaNexActivity::class.java, started.intent).setup().get()
        val passengers = selection.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.activity_meal_selection_recycler_view_passenger)!!
        repeat(2) { passengers.getChildAt(it).findViewById<View>(R.id.list_item_meal_selection_image_switcher_status)!!.tap() }
        selection.findViewById<View>(R.id.activity_meal_selection_button_approve)!!.tap()
        idle(1)
        shadowOf(meal).receiveResult(started.intent, shadowOf(selection).resultCode, shadowOf(selection).resultIntent)
        idle(1)
        // Scrolled down to it, the paid meals' header no longer warns: the included meal is taken for both.
        val meals = meal.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.fragment_meal_list_recycler_view)!!
        meals.scrollToPosition(meals.adapter!!.itemCount - 1)
        idle(1)
        assertTrue(shown(app.getString(R.string.ssr_meal_paidMealList_header_title)))
        assertFalse(shown(warning))
    }

    @Test
    fun aMealCountLeftAsItWasStillLetsTheNextPassengersMealIntoTheCart() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        bookAndStore(app, adults = 2)
        val segmentId = SsrFlowManager.reservationInfo.getSegment(0).segmentId
        val (first, second) = SsrFlowManager.reservationInfo.passengers.map { it.passengerId }
        val snack = MealItemModel.ItemUIModel(
            segmentId, "SNCK", TranslatableString("Snack"), TranslatableString(""),
            FareAmount("TRY", BigDecimal("150")), false,
            ButtonModel.AddButton(true) { }, { }
        )
        MealCartSync.applyMealChanges(listOf(MealCountChangeData(first, snack, 1)))
        // The first passenger keeps their one snack while the second takes one.
        MealCartSync.applyMealChanges(
            listOf(MealCountChangeData(first, snack, 1), MealCountChangeData(second, snack, 1))
        )
        assertEquals(listOf(first, second), SsrCartManager.ssrCart.filter { it.ssrType == SsrType2.MEAL }.map { it.passengerId })
    }
}
