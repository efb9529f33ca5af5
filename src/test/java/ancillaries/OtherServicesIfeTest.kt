package ancillaries

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ife2.FlightIfeSelectionView
import app.reservation.SsrFlowManager
import backend.Backend
import com.lorberix.mea.pegasus.ui.paymentsummary.PaymentSummaryActivity
import com.lorberix.mea.pegasus.ui.ssr.ife.IFEFragment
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

/** The other-services hub: in-flight entertainment chosen for the passenger in its modal is added by the hub's continue. */
@RunWith(RobolectricTestRunner::class)
class OtherServicesIfeTest {

    @After
    fun stop() = Backend.stop()

    @Test
    fun entertainmentChosenInTheHubIsAddedAndThePaymentSummaryOpens() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val pnrId = bookAndStore(app).pnrInfo!!.pnrId!!
        // The baggage step goes on to the hub (BookingBaggagePresenter).
        SsrFlowManager.reservationInfo.flowType = 1
        val hub = open<OtherSsrActivity>(app, OtherSsrActivity.createIntent())
        val page = hub.supportFragmentManager.fragments.filterIsInstance<OtherSsrFragment>().single()
        await { page.adapter.itemCount.takeIf { it > 0 } }
        page.presenter.onDestinationClicked("ID_IFE", true)
        val started = shadowOf(hub).nextStartedActivityForResult
        val modal = Robolectric.buildActivity(OtherSsrComponentModalActivity::class.java, started.intent).setup().get()
        idle(1)
        val ife = modal.supportFragmentManager.fragments.filterIsInstance<IFEFragment>().single()
        // The departure flight's card lists the passenger; a tap on its row chooses entertainment for her.
        idle(3)
        val card = await { ife.departureFlightContainer.getChildAt(0) as FlightIfeSelectionView? }!!
        val list = card.findViewById<RecyclerView>(R.id.ife_passenger_list_recyclerview)
        val row = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(0)).also { list.adapter!!.bindViewHolder(it, 0) }
        row.itemView.performClick()
        idle(1)
        modal.findViewById<View>(R.id.activity_other_ssr_component_modal_button_save_selection)!!.performClick()
        idle(1)
        shadowOf(hub).receiveResult(started.intent, shadowOf(modal).resultCode, shadowOf(modal).resultIntent)
        idle(1)
        hub.presenter.onPrimaryAction()
        idle(3)
        val added = Backend.server.state.booking(pnrId)!!.ssrs.single()
        assertEquals(listOf("OTH", "IFE", "KK"), listOf(added.type, added.code, added.paymentStatus))
        assertEquals(PaymentSummaryActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
