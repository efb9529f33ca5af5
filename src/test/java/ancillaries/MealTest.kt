package ancillaries

import checkin.tap
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.model3.SsrType2
import app.reservation.SsrFlowManager
import cart.SsrCartManager
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexActivity
import com.lorberix.mea.pegasus.ui.ssr.meal.MealActivity
import com.lorberix.mea.pegasus.ui.ssr.meal.MealFragment
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import com.lorberix.mea.pegasus.ui.paymentsummary.PaymentSummaryActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Meal pre-order from the main menu: the reservation is found by its number and surname, the meal step
 * opens on it with the flight's meals from the stand-in, a meal added goes into the SSR cart, and the bar's
 * button then adds it to the reservation and opens the payment summary.
 */
@RunWith(RobolectricTestRunner::class)
class MealTest {

    @After
    fun stop() = backend.Backend.stop()

    @Test
    fun theMainMenusMealEntryOpensTheMealStepAndAMealAddedGoesIntoTheCart() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val pnrNo = bookAndStore(app).pnrInfo!!.pnrNo!!
        // The additional services list opens the lookup for the meal flow (4).
        val lookup = open<ObteMexActivity>(app, ObteMexActivity.buildDestination(4, pnrNo, "Lovelace"))
        idle()
        lookup.findViewById<View>(R.id.pnr_search_button_search)!!.tap()
        idle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MealActivity::class.java.name, next?.component?.className)
        assertEquals(pnrNo, SsrFlowManager.reservationInfo.pnrInfo?.pnrNo)
        assertTrue(backend.Backend.requests().contains("POST /pnr-search/filtered"))

        val meal = Robolectric.buildActivity(MealActivity::class.java, next).setup().get()
        val page = meal.supportFragmentManager.fragments.filterIsInstance<MealFragment>().single().presenter
        // The flight's meals: on this short flight the stand-in serves its snack alone.
        val model = await { page.mealUiModel }!!
        assertEquals(listOf("SNCK"), model.cateringGroup.flatMap { group -> group.mealList.map { it.catering.code } })
        meal.findViewById<View>(R.id.meal_list_item_paid)!!.findViewById<View>(R.id.list_item_meal_imagebutton_add)!!.tap()
        idle(1)
        val cart = SsrCartManager.ssrCart.filter { it.ssrType == SsrType2.MEAL }
        assertEquals(listOf("SNCK"), cart.map { it.code })
        assertEquals(SsrFlowManager.reservationInfo.passengers.single().passengerId, cart.single().passengerId)
        assertEquals(model.segmentId, cart.single().segmentId)
        assertEquals(0, cart.single().price!!.amount!!.compareTo(java.math.BigDecimal(90)))
        // The meal's row shows it added: its count, over the price.
        val row = meal.findViewById<View>(R.id.meal_list_item_paid)!!
        val count = row.findViewById<android.widget.TextView>(R.id.list_item_meal_text_view_count)!!
        assertEquals("1", count.text.toString())
        assertTrue(count.isShown && count.height > 0 && count.bottom <= row.findViewById<View>(R.id.list_item_meal_text_view_price)!!.top)
        // With a meal in the cart the bar shows its button, which adds it and opens the payment summary.
        meal.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()
        assertNotNull(checkin.awaitStart(app, PaymentSummaryActivity::class.java.name))
        assertEquals(listOf("SNCK"), backend.Backend.server.state.booking(SsrFlowManager.reservationInfo.pnrInfo?.pnrId)!!.ssrs.map { it.code })
    }
}
