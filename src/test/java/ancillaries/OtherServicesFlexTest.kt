package ancillaries

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.model3.SsrType2
import app.reservation.SsrFlowManager
import backend.Backend
import cart.SsrCartManager
import com.lorberix.mea.pegasus.ui.paymentsummary.PaymentSummaryActivity
import com.lorberix.mea.pegasus.ui.ssr.other.OtherSsrActivity
import com.lorberix.mea.pegasus.ui.ssr.other.OtherSsrFragment
import com.lorberix.mea.pegasus.ui.ssr.other.flex.FlexFragment
import com.lorberix.mea.pegasus.ui.ssr.other.modal.OtherSsrComponentModalActivity
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The other-services hub: flex chosen in its modal goes into the cart, and the hub's continue adds it and opens the payment summary. */
@RunWith(RobolectricTestRunner::class)
class OtherServicesFlexTest {

    @After
    fun stop() = Backend.stop()

    @Test
    fun flexChosenInTheHubIsAddedAndThePaymentSummaryOpens() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val pnrId = bookAndStore(app).pnrInfo!!.pnrId!!
        // The baggage step goes on to the hub (BookingBaggagePresenter).
        SsrFlowManager.reservationInfo.flowType = 1
        val hub = open<OtherSsrActivity>(app, OtherSsrActivity.createIntent())
        val page = hub.supportFragmentManager.fragments.filterIsInstance<OtherSsrFragment>().single()
        await { page.adapter.itemCount.takeIf { it > 0 } }
        // The flex row opens its modal, whose card's add button puts the flex into the cart.
        page.presenter.onDestinationClicked("ID_FLEX", true)
        val started = shadowOf(hub).nextStartedActivityForResult
        val modal = Robolectric.buildActivity(OtherSsrComponentModalActivity::class.java, started.intent).setup().get()
        idle(1)
        val flex = modal.supportFragmentManager.fragments.filterIsInstance<FlexFragment>().single()
        // The departure flight's card (the list's second row) as the modal's list binds it.
        val list = flex.componentRecyclerview
        val card = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(1)).also { list.adapter!!.bindViewHolder(it, 1) }
        card.itemView.findViewById<View>(R.id.layout_flex_flight_imageview_add)!!.performClick()
        idle(1)
        assertEquals(listOf(SsrType2.FLEX), SsrCartManager.ssrCart.map { it.ssrType })
        modal.findViewById<View>(R.id.activity_other_ssr_component_modal_button_save_selection)!!.performClick()
        idle(1)
        shadowOf(hub).receiveResult(started.intent, shadowOf(modal).resultCode, shadowOf(modal).resultIntent)
        idle(1)
        hub.presenter.onPrimaryAction()
        idle(3)
        // The hub's continue adds it to the reservation and opens the payment summary, unpaid.
        val added = Backend.server.state.booking(pnrId)!!.ssrs.single()
        assertEquals(listOf("OTH", "FLEX", "KK"), listOf(added.type, added.code, added.paymentStatus))
        assertEquals(PaymentSummaryActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
