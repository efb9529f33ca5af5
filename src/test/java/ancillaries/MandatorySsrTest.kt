package ancillaries

import checkin.tap
import android.app.Application
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.seat.map.SeatRowUIModel
import app.seat.map.SeatRowViewHolder
import api.dto.ReservationDetailsRequest
import app.model3.TranslatableString
import backend.appApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.model.SsrType
import com.lorberix.mea.pegasus.ui.mandatoryssr.summary.MandatorySsrSummaryActivity
import com.renbefen.pegasus.R
import androidx.test.core.app.ApplicationProvider
import app.reservation.SsrFlowManager
import app.seat.inject.MandatorySsrPresenter
import backend.Backend
import com.lorberix.mea.pegasus.ui.mandatoryssr.MandatorySsrSelectionActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatFragment
import deeplink.DeepLinkHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pnr.mandatory.ssr.SsrProduct

/**
 * The mandatory selection, from its link: the reservation's bundle includes a seat its passenger has not
 * chosen, so the selection opens the seat screen in its own flow (21) on that flight; with the seat taken, the flow
 * ends on the mandatory summary, whose button adds the seat to the reservation.
 */
@RunWith(RobolectricTestRunner::class)
class MandatorySsrTest {

    @After
    fun stop() {
        // the link handling keeps the optional login off for the rest of the process
        app.gate.FlowGate.suppressed = false
        Backend.stop()
    }

    @Test
    fun theMissingSsrLinkLeadsThroughTheSeatScreenToTheSummaryThatAddsTheSeat() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val details = bookAndStore(app)
        val event = DeepLinkHandler.handleDeeplink(Uri.parse("https://pegasus/missing-ssr?pnr=${details.pnrInfo!!.pnrNo}&surname=Lovelace"))!!
        val selection = open<MandatorySsrSelectionActivity>(app, event)
        idle(2)
        val next = shadowOf(selection).nextStartedActivity
        assertEquals(SeatActivity::class.java.name, next?.component?.className)
        assertEquals(21, SsrFlowManager.reservationInfo.flowType)
        assertEquals(listOf(SsrProduct.SEAT), SsrFlowManager.getSsrProducts())
        assertEquals(listOf(details.departureFlight!!.segmentId), SsrFlowManager.alternateSsrCodes)

        // The seat screen runs in the mandatory flow's presenter and shows that flight's seat map.
        val seats = Robolectric.buildActivity(SeatActivity::class.java, next).setup().get()
        assertEquals(MandatorySsrPresenter::class.java, seats.presenter.javaClass)
        val page = seats.supportFragmentManager.fragments.filterIsInstance<SeatFragment>().first()
        // 14A is tapped on the map.
        val row = await { page.presenter.seatRowUIModels?.indexOfFirst { it is SeatRowUIModel && it.seatUIModels.any { seat -> seat.seat.name == "14A" } }?.takeIf { it >= 0 } }!!
        (page.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(row, 0)
        await { (page.recyclerView.findViewHolderForAdapterPosition(row) as? SeatRowViewHolder)?.findSeatByName("14A") }!!.tap()
        idle(1)

        // With every required seat chosen, the bottom bar's continue ends the flow on the summary, whose button adds the seats.
        seats.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()
        val toSummary = await { shadowOf(seats).nextStartedActivity }
        assertEquals(MandatorySsrSummaryActivity::class.java.name, toSummary?.component?.className)
        val summary = Robolectric.buildActivity(MandatorySsrSummaryActivity::class.java, toSummary).setup().get()
        idle(1)
        val card = summary.findViewById<RecyclerView>(R.id.mandatorySsrSummaryFragmentRecyclerView)!!.getChildAt(0)
        // each passenger's line names the seat's kind (the stand-in's standard seat)
        assertEquals("Ada - ${TranslatableString("backend_seat_standard").label}", card.findViewById<TextView>(R.id.itemMandatorySsrSummaryCardTextViewContentSeat).text.toString())
        summary.findViewById<View>(R.id.mandatorySsrSummaryFragmentButtonAction)!!.tap()
        val added = await { appApi(app, PnrSearchApi::class.java).getReservationDetails(ReservationDetailsRequest(details.pnrInfo!!.pnrNo!!, "LOVELACE", null, null, "TRY", null, null, null, null))
            .execute().body()!!.departureFlight!!.ssrInfo?.ssrGroupList?.singleOrNull { it.ssrType == SsrType.SEAT }?.ssrList?.singleOrNull()?.ssrCode }
        assertEquals("14A", added)
    }
}
