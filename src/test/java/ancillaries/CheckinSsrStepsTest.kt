package ancillaries

import checkin.tap
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import api.dto.AppInitResponse
import app.flow2.ConfigPreferences
import app.ife2.CheckinIfePresenter
import app.ssr.meal.SkipBaggageFlow
import app.startup2.AppInitFacade
import com.lorberix.mea.pegasus.ui.ssr.ife.IFEActivity
import com.lorberix.mea.pegasus.ui.ssr.meal.MealActivity
import com.lorberix.mea.pegasus.ui.ssr.meal.MealFragment
import com.renbefen.pegasus.R
import backend.Backend
import checkin.awaitStart
import checkin.open
import checkin.openPassengerSelection
import checkin.ticketedReservation
import com.lorberix.mea.pegasus.ui.checkin.summary.CheckinSummaryActivity
import com.lorberix.mea.pegasus.ui.ssr.baggage.BaggageActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Check-in's SSR steps (flow 6), with the app init's switches of the meal and IFE steps on: the seat step's continue
 * opens the meal step, a meal taken there goes on to the baggage step, whose continue opens the IFE step, whose
 * continue opens the check-in summary.
 */
@RunWith(RobolectricTestRunner::class)
class CheckinSsrStepsTest {

    @After
    fun stop() {
        ConfigPreferences.updateFromResponse(AppInitResponse(null))
        Backend.stop()
    }

    @Test
    fun checkinsSeatMealBaggageAndIfeStepsLeadToTheSummary() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val selection = openPassengerSelection(app, ticketedReservation(app))
        AppInitFacade.fetchConfig(0)
        await { ConfigPreferences.isDisplayIfe.takeIf { it } }
        assertTrue(ConfigPreferences.isDisplayCheckinMeal)
        selection.buttonContinue.tap()
        val seats = open<SeatActivity>(awaitStart(app, SeatActivity::class.java.name)!!)
        seats.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()

        val meal = open<MealActivity>(awaitStart(app, MealActivity::class.java.name)!!)
        assertEquals(SkipBaggageFlow::class.java, meal.presenter.javaClass)
        await { meal.supportFragmentManager.fragments.filterIsInstance<MealFragment>().single().presenter.mealUiModel }
        meal.findViewById<View>(R.id.meal_list_item_paid)!!.findViewById<View>(R.id.list_item_meal_imagebutton_add)!!.tap()
        idle(1)
        meal.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()

        val baggage = open<BaggageActivity>(awaitStart(app, BaggageActivity::class.java.name)!!)
        baggage.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.also { checkin.awaitThat { it.isShown } }.tap()
        val ife = open<IFEActivity>(awaitStart(app, IFEActivity::class.java.name)!!)
        assertEquals(CheckinIfePresenter::class.java, ife.presenter.javaClass)
        idle(2)
        ife.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()
        assertNotNull(awaitStart(app, CheckinSummaryActivity::class.java.name))
    }
}
