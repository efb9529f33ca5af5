package ancillaries

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.reservation.SsrFlowManager
import backend.Backend
import com.lorberix.mea.pegasus.ui.ssr.other.OtherSsrActivity
import com.lorberix.mea.pegasus.ui.ssr.other.OtherSsrFragment
import com.lorberix.mea.pegasus.ui.ssr.other.modal.OtherSsrComponentModalActivity
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The other-services hub: insurance, offered with an international flight, is added from its modal. */
@RunWith(RobolectricTestRunner::class)
class OtherServicesInsuranceTest {

    @After
    fun stop() = Backend.stop()

    @Test
    fun insuranceAddedInTheModalInsuresTheReservation() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val pnrId = bookAndStore(app, domestic = false).pnrInfo!!.pnrId!!
        // The baggage step goes on to the hub (BookingBaggagePresenter).
        SsrFlowManager.reservationInfo.flowType = 1
        val hub = open<OtherSsrActivity>(app, OtherSsrActivity.createIntent())
        val page = hub.supportFragmentManager.fragments.filterIsInstance<OtherSsrFragment>().single()
        await { page.adapter.itemCount.takeIf { it > 0 } }
        page.presenter.onDestinationClicked("ID_INSURANCE", true)
        val started = shadowOf(hub).nextStartedActivityForResult
        val modal = Robolectric.buildActivity(OtherSsrComponentModalActivity::class.java, started.intent).setup().get()
        idle(1)
        // The flight card's add button, then the modal's save, which adds the insurance at once.
        modal.findViewById<View>(R.id.layout_insurance_selection_item_imageview_add_clear)!!.performClick()
        modal.findViewById<View>(R.id.activity_other_ssr_component_modal_button_save_selection)!!.performClick()
        idle(2)
        val booking = Backend.server.state.booking(pnrId)!!
        assertEquals(Activity.RESULT_OK, shadowOf(modal).resultCode)
        assertEquals(listOf("INSURANCE_FEE"), SsrFlowManager.reservationInfo.fares!!.filter { it.code == "INSURANCE_FEE" }.map { it.code })
        assertEquals(true, booking.insuranceFare!!.signum() > 0)
    }
}
