package ancillaries

import checkin.tap
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.ife2.FlightIfeSelectionView
import app.ife2.IfeAnalyticsPresenter
import app.ife2.IfeSelectionPresenter
import backend.Backend
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexActivity
import com.lorberix.mea.pegasus.ui.paymentsummary.PaymentSummaryActivity
import com.lorberix.mea.pegasus.ui.ssr.ife.IFEActivity
import com.lorberix.mea.pegasus.ui.ssr.ife.IFEFragment
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * In-flight entertainment from the main menu (flow 18): the reservation is found by its number and surname, the IFE
 * step opens on it, a passenger's row chooses entertainment and the step's continue adds it and opens the payment summary.
 */
@RunWith(RobolectricTestRunner::class)
class IfeMainMenuTest {

    @After
    fun stop() = Backend.stop()

    @Test
    fun theMainMenusIfeEntryAddsTheEntertainmentChosenForAPassenger() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val details = bookAndStore(app)
        val lookup = open<ObteMexActivity>(app, ObteMexActivity.buildDestination(18, details.pnrInfo!!.pnrNo!!, "Lovelace"))
        idle()
        lookup.findViewById<View>(R.id.pnr_search_button_search)!!.tap()
        idle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(IFEActivity::class.java.name, next?.component?.className)

        val step = Robolectric.buildActivity(IFEActivity::class.java, next).setup().get()
        assertEquals(IfeSelectionPresenter::class.java, step.presenter.javaClass)
        val ife = step.supportFragmentManager.fragments.filterIsInstance<IFEFragment>().single()
        assertEquals(IfeAnalyticsPresenter::class.java, ife.presenter.javaClass)
        idle(3)
        val card = await { ife.departureFlightContainer.getChildAt(0) as FlightIfeSelectionView? }!!
        // The flight's card, tapped, opens its passenger list with its passenger chosen.
        card.findViewById<View>(R.id.layout_ife_selection_item_clickable_layout)!!.tap()
        idle(1)
        step.presenter.onPrimaryAction()
        idle(3)
        val added = Backend.server.state.booking(details.pnrInfo!!.pnrId)!!.ssrs.single()
        assertEquals(listOf("OTH", "PDIE"), listOf(added.type, added.code))
        assertEquals(PaymentSummaryActivity::class.java.name, await { shadowOf(app).nextStartedActivity }?.component?.className)
    }
}
