package managebooking

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import api.dto.FilteredPnrByNoRequest
import app.meltedex.MelteDexRefundModalType
import app.meltedex.MelteDexRefundUiModel
import app.meltedex.SessionStore
import app.model3.PgsReservationDetails
import app.reservation.SsrFlowManager
import backend.Backend
import backend.appApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.ui.meltedex.refund.MelteDexRefundActivity
import com.lorberix.mea.pegasus.ui.meltedex.refund.MelteDexRefundSeatComponentViewHolder
import com.lorberix.mea.pegasus.ui.meltedex.refund.success.MelteDexRefundSuccessActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Seat refund: a seat bought on a ticketed flight is chosen on the seat refund screen, priced for
 * its refund, and refunded from the summary, which opens the success screen.
 */
@RunWith(RobolectricTestRunner::class)
class SeatRefundTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = Backend.stop()

    @Test
    fun aBoughtSeatIsPricedAndRefunded() {
        // A bundle without a seat, so the seat was paid for.
        val booking = Bookings.ticketed(app, bundle = "BASIC", seat = "14A")
        val found = appApi(app, PnrSearchApi::class.java)
            .getFilteredPnrByNo(FilteredPnrByNoRequest(booking.pnrNo!!, "Lovelace")).execute().body()!!
        val segmentId = found.flightList!!.single().segmentId
        // As the trip screen opens it for the flight's seat: the reservation kept, the detail modal.
        SsrFlowManager.updateReservationDetails(PgsReservationDetails(found))
        val event = MelteDexRefundActivity.buildIntent(MelteDexRefundUiModel(segmentId, MelteDexRefundModalType.DETAIL))
        val detail = Robolectric.buildActivity(MelteDexRefundActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        settle(app)
        // The passenger's row is ticked, then the screen's button.
        val passengers = detail.getSeatSelectionViewHolder().passengerContainer
        (passengers.findViewHolderForAdapterPosition(0) as MelteDexRefundSeatComponentViewHolder).checkboxSelection.performClick()
        detail.proceedButton.performClick()

        val summary = settle(app)
        assertEquals(MelteDexRefundActivity::class.java.name, summary?.component?.className)
        assertEquals(MelteDexRefundModalType.SUMMARY, summary!!.getParcelableExtra<MelteDexRefundUiModel>("KEY_MODEL")!!.modalType)
        val seat = Backend.server.state.booking(booking.pnrId)!!.ssrs.single { it.type == "SEAT" }
        assertEquals(listOf(seat.id), SessionStore.seatResponse!!.availablePnrSsrIdList)
        assertEquals(0, seat.fare.compareTo(SessionStore.seatResponse!!.totalFareList.single().reportingAmount))

        // The summary's button refunds the seat and opens the success screen.
        val refund = Robolectric.buildActivity(MelteDexRefundActivity::class.java, summary).setup().get()
        refund.proceedButton.performClick()
        val success = settle(app)
        assertEquals(MelteDexRefundSuccessActivity::class.java.name, success?.component?.className)
        assertEquals("XX", seat.status)
        Robolectric.buildActivity(MelteDexRefundSuccessActivity::class.java, success).setup()
    }
}
