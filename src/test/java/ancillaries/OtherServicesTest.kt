package ancillaries

import android.app.Application
import android.view.View
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ancillary2.AncillaryScreen
import app.reservation.SsrFlowManager
import backend.Backend
import com.lorberix.mea.pegasus.ui.paymentsummary.PaymentSummaryActivity
import com.lorberix.mea.pegasus.ui.ssr.ife.IFEFragment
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

/** The booking's other-services hub lists the services the stand-in offers the reservation; its rows open their modals, whose choices the hub adds. */
@RunWith(RobolectricTestRunner::class)
class OtherServicesTest {

    @After
    fun stop() = Backend.stop()

    @Test
    fun theHubListsEntertainmentAndFlexButNoInsuranceForADomesticFlight() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        bookAndStore(app)
        // The baggage step goes on to the hub (BookingBaggagePresenter).
        SsrFlowManager.reservationInfo.flowType = 1
        val activity = open<OtherSsrActivity>(app, OtherSsrActivity.createIntent())
        val list = activity.supportFragmentManager.fragments.filterIsInstance<OtherSsrFragment>().single().adapter
        await { list.itemCount.takeIf { it > 0 } }
        assertEquals(
            listOf(AncillaryScreen.IfeScreen.IfeAvailableState::class.java, AncillaryScreen.FlexScreen.FlexAvailableState::class.java),
            (0 until list.itemCount).map { list[it].screen.javaClass },
        )
    }

    @Test
    fun entertainmentInsuranceAndFlexTappedInTheHubAreAddedAndThePaymentSummaryOpens() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val pnrId = bookAndStore(app, domestic = false).pnrInfo!!.pnrId!!
        SsrFlowManager.reservationInfo.flowType = 1
        val hub = open<OtherSsrActivity>(app, OtherSsrActivity.createIntent())
        val list = hub.findViewById<RecyclerView>(R.id.fragment_other_ssr_recyclerview)!!
        await { list.adapter!!.itemCount.takeIf { it == 3 } }
        // A list's row as the screen lays it out (all rows shown).
        fun RecyclerView.row(position: Int): View? {
            measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 4000)
            return findViewHolderForAdapterPosition(position)?.itemView
        }
        // Taps the hub's row (IFE 0, flex 1, insurance 2), does [choose] in the modal it opens, saves and goes back.
        fun inModalOfRow(position: Int, choose: (OtherSsrComponentModalActivity) -> Unit) {
            list.row(position)!!.performClick()
            val started = shadowOf(hub).nextStartedActivityForResult
            val modal = Robolectric.buildActivity(OtherSsrComponentModalActivity::class.java, started.intent).setup().get()
            idle(1)
            choose(modal)
            modal.findViewById<View>(R.id.activity_other_ssr_component_modal_button_save_selection)!!.performClick()
            idle(2)
            shadowOf(hub).receiveResult(started.intent, shadowOf(modal).resultCode, shadowOf(modal).resultIntent)
            idle(1)
        }
        // A tap on the departure flight's card opens its passenger list with her chosen.
        inModalOfRow(0) { modal ->
            val ife = modal.supportFragmentManager.fragments.filterIsInstance<IFEFragment>().single()
            await { ife.departureFlightContainer.getChildAt(0) }!!.findViewById<View>(R.id.layout_ife_selection_item_clickable_layout)!!.performClick()
        }
        inModalOfRow(2) { it.findViewById<View>(R.id.layout_insurance_selection_item_imageview_add_clear)!!.performClick() }
        // Flex for the departure flight: its card is the modal list's second row.
        inModalOfRow(1) { modal ->
            val flex = modal.supportFragmentManager.fragments.filterIsInstance<FlexFragment>().single()
            await { flex.componentRecyclerview.row(1) }!!.findViewById<View>(R.id.layout_flex_flight_imageview_add)!!.performClick()
            idle(1)
        }
        hub.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.performClick()
        idle(3)
        val booking = Backend.server.state.booking(pnrId)!!
        assertEquals(setOf("IFE" to "KK", "FLEX" to "KK"), booking.ssrs.map { it.code to it.paymentStatus }.toSet())
        assertEquals(true, booking.insuranceFare!!.signum() > 0)
        assertEquals(PaymentSummaryActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
