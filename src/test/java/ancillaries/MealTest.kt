package ancillaries

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.reservation.SsrFlowManager
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexActivity
import com.lorberix.mea.pegasus.ui.ssr.meal.MealActivity
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Meal pre-order from the main menu: the reservation is found by its number and surname, and the meal step opens on it
 * (the meal step itself doesn't start in the host yet: see the README's P08 paragraph). */
@RunWith(RobolectricTestRunner::class)
class MealTest {

    @After
    fun stop() = backend.Backend.stop()

    @Test
    fun theMainMenusMealEntryFindsTheReservationAndOpensTheMealStep() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val pnrNo = bookAndStore(app).pnrInfo!!.pnrNo!!
        // The additional services list opens the lookup for the meal flow (4).
        val lookup = open<ObteMexActivity>(app, ObteMexActivity.buildDestination(4, pnrNo, "Lovelace"))
        idle()
        lookup.findViewById<View>(R.id.pnr_search_button_search)!!.performClick()
        idle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MealActivity::class.java.name, next?.component?.className)
        assertEquals(pnrNo, SsrFlowManager.reservationInfo.pnrInfo?.pnrNo)
        assertTrue(backend.Backend.requests().contains("POST /pnr-search/filtered"))
    }
}
