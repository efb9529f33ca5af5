package ancillaries

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.dto.AppInitResponse
import app.ancillary2.AncillaryScreen
import app.flow2.ConfigPreferences
import app.startup2.AppInitFacade
import app.ancillary2.FeeAdapter
import app.reservation.SsrFlowManager
import backend.Backend
import checkin.awaitStart
import checkin.awaitThat
import checkin.tap
import payment.payByCard
import payment.paymentFragment
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexActivity
import com.lorberix.mea.pegasus.ui.payment.PaymentActivity
import com.lorberix.mea.pegasus.ui.paymentsummary.PaymentSummaryActivity
import com.lorberix.mea.pegasus.ui.torrenor.main.TorreNorMainActivity
import com.lorberix.mea.pegasus.ui.ssr.ife.IFEFragment
import com.lorberix.mea.pegasus.ui.ssr.other.OtherSsrActivity
import com.lorberix.mea.pegasus.ui.ssr.other.OtherSsrFragment
import com.lorberix.mea.pegasus.ui.ssr.other.flex.FlexFragment
import com.lorberix.mea.pegasus.ui.ssr.other.modal.OtherSsrComponentModalActivity
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The booking's other-services hub lists the services the stand-in offers the reservation; its rows open their modals, whose choices the hub adds. */
@RunWith(RobolectricTestRunner::class)
class OtherServicesTest {

    @After
    fun stop() {
        ConfigPreferences.updateFromResponse(AppInitResponse(null))
        home.oldTravelAssistant(ApplicationProvider.getApplicationContext(), false)
        Backend.stop()
    }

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
        val rows = list.adapter as FeeAdapter
        // Taps the hub's row (IFE 0, flex 1, insurance 2), does [choose] in the modal it opens, saves, goes back and
        // waits for the hub's list to show the modal's result.
        fun inModalOfRow(position: Int, choose: (OtherSsrComponentModalActivity) -> Unit) {
            list.row(position)!!.tap()
            val started = await { shadowOf(hub).nextStartedActivityForResult }!!
            val modal = Robolectric.buildActivity(OtherSsrComponentModalActivity::class.java, started.intent).setup().get()
            choose(modal)
            await { modal.findViewById<View>(R.id.activity_other_ssr_component_modal_button_save_selection)!!.takeIf { it.isEnabled } }!!.tap()
            assertTrue(awaitThat { modal.isFinishing })
            val shown = rows[position]
            shadowOf(hub).receiveResult(started.intent, shadowOf(modal).resultCode, shadowOf(modal).resultIntent)
            assertTrue(awaitThat { rows.itemCount == 3 && rows[position] !== shown })
        }
        // A tap on the departure flight's card opens its passenger list with her chosen.
        inModalOfRow(0) { modal ->
            val ife = modal.supportFragmentManager.fragments.filterIsInstance<IFEFragment>().single()
            await { ife.departureFlightContainer.getChildAt(0) }!!.findViewById<View>(R.id.layout_ife_selection_item_clickable_layout)!!.tap()
        }
        inModalOfRow(2) { modal -> await { modal.findViewById<View>(R.id.layout_insurance_selection_item_imageview_add_clear) }!!.tap() }
        // Flex for the departure flight: its card is the modal list's second row.
        inModalOfRow(1) { modal ->
            val flex = modal.supportFragmentManager.fragments.filterIsInstance<FlexFragment>().single()
            await { flex.componentRecyclerview.row(1) }!!.findViewById<View>(R.id.layout_flex_flight_imageview_add)!!.tap()
        }
        hub.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()
        // The summary opens once the hub's choices are on the reservation.
        val summary = awaitStart(app, PaymentSummaryActivity::class.java.name)
        assertEquals(PaymentSummaryActivity::class.java.name, summary?.component?.className)
        val booking = Backend.server.state.booking(pnrId)!!
        assertEquals(setOf("PDIE" to "KK", "FLEX" to "KK"), booking.ssrs.map { it.code to it.paymentStatus }.toSet())
        assertEquals(true, booking.insuranceFare!!.signum() > 0)
        // Paid by card, her trip lists the entertainment on her IFE row.
        checkin.open<PaymentSummaryActivity>(summary!!).findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()
        val payment = checkin.open<PaymentActivity>(awaitStart(app, PaymentActivity::class.java.name)!!)
        Backend.approvePayments()
        awaitThat { payment.paymentFragment.getPaymentOptions() != null }
        payByCard(payment)
        AppInitFacade.fetchConfig(0)
        home.oldTravelAssistant(app, true)
        val event = ObteMexActivity.buildDestination(23, booking.pnrNo, "Lovelace")
        Robolectric.buildActivity(ObteMexActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
            .findViewById<View>(R.id.pnr_search_button_search)!!.tap()
        val trip = checkin.open<TorreNorMainActivity>(awaitStart(app, TorreNorMainActivity::class.java.name)!!)
        assertTrue(awaitThat { trip.window.decorView.allViews.any { it is TextView && it.isShown && it.text.toString() == "PDIE" } })
    }
}
