package ancillaries

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.reservation.SsrFlowManager
import backend.Backend
import com.lorberix.mea.pegasus.ui.ssr.baggage.BaggageActivity
import com.lorberix.mea.pegasus.ui.ssr.meal.MealActivity
import com.lorberix.mea.pegasus.ui.ssr.meal.MealFragment
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The booking's meal step goes on: its continue adds the meal chosen to the reservation and opens the baggage step. */
@RunWith(RobolectricTestRunner::class)
class MealStepTest {

    @After
    fun stop() = Backend.stop()

    @Test
    fun theMealStepsContinueAddsTheMealAndOpensTheBaggageStep() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val pnrId = bookAndStore(app).pnrInfo!!.pnrId!!
        // The seat step goes on to the meal step (SsrSeatFragment.openBaggageOrMeal).
        SsrFlowManager.reservationInfo.flowType = 1
        val meal = open<MealActivity>(app, MealActivity.createNavigationEvent())
        val page = meal.supportFragmentManager.fragments.filterIsInstance<MealFragment>().single().presenter
        await { page.mealUiModel }
        meal.findViewById<View>(R.id.meal_list_item_paid)!!.findViewById<View>(R.id.list_item_meal_imagebutton_add)!!.performClick()
        idle(1)
        // The step's continue (the total amount bar's button).
        meal.presenter.onPrimaryAction()
        idle(3)
        assertEquals(listOf("SNCK"), Backend.server.state.booking(pnrId)!!.ssrs.map { it.code })
        assertEquals(BaggageActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
