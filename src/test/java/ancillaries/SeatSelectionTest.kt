package ancillaries

import checkin.tap
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.reservation.SsrFlowManager
import api.dto.AddSsrRequest
import api.dto.SsrRequestSsr
import api.dto.SsrRequestSsrGroup
import app.seat.map.SeatStatus
import backend.appApi
import cart.SsrCartManager
import com.lorberix.mea.pegasus.api.SSRApi
import com.lorberix.mea.pegasus.api.model.SsrType
import app.model3.SsrType2
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatFragment
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView
import app.localization.LocalizedStrings
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The booking's seat step: the seat map loads from the stand-in, a seat taken goes into the SSR cart and the continue goes on. */
@RunWith(RobolectricTestRunner::class)
class SeatSelectionTest {

    @After
    fun stop() = backend.Backend.stop()

    @Test
    fun aSeatTakenOnTheMapGoesIntoTheSsrCart() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The lowest bundle: the seat is paid for, so the continue first asks for a bundle upgrade offer.
        bookAndStore(app, bundle = "BASIC")
        // PostBookingNavigator.openSeatSelection
        SsrFlowManager.reservationInfo.flowType = 1
        val activity = open<SeatActivity>(app, SeatActivity.createIntent())
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SeatFragment>().first()
        val presenter = page.presenter
        assertNotNull("the seat map of the reserved flight is shown", await { presenter.findSeatModelByCode("6A") })
        val passenger = presenter.passengers.single()
        // The seat is tapped on the map (row 6 is the list's sixth), scrolled to.
        page.recyclerView.scrollToPosition(5)
        val row = await { page.recyclerView.findViewHolderForAdapterPosition(5) as? app.seat.map.SeatRowViewHolder }
        row!!.findSeatByName("6A")!!.tap()
        val cart = await { SsrCartManager.ssrCart.filter { it.ssrType == SsrType2.SEAT }.ifEmpty { null } }.orEmpty()
        assertEquals(listOf("6A"), cart.map { it.code })
        assertEquals(passenger.passengerId, cart.single().passengerId)
        assertEquals("6A", passenger.selectedSeatName)
        // The step's continue sends the seat and goes on to the next step.
        activity.findViewById<android.view.View>(com.renbefen.pegasus.R.id.layoutBookingTotalAmountButtonAction).tap()
        val next = await { org.robolectric.Shadows.shadowOf(activity).nextStartedActivity }
        assertEquals(com.lorberix.mea.pegasus.ui.ssr.meal.MealActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun aSeatAnotherReservationHoldsIsShownTakenAndItsNeighbourFree() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val other = bookAndStore(app)
        val segmentId = other.departureFlight!!.segmentId!!
        appApi(app, SSRApi::class.java).addSsr(
            AddSsrRequest(other.pnrInfo!!.pnrId!!, listOf(SsrRequestSsrGroup(SsrType.SEAT,
                listOf(SsrRequestSsr(other.passengerList!!.single().passengerId, segmentId, null, "14A", null, null)), null)))
        ).execute()
        bookAndStore(app)
        SsrFlowManager.reservationInfo.flowType = 1
        val activity = open<SeatActivity>(app, SeatActivity.createIntent())
        val presenter = activity.supportFragmentManager.fragments.filterIsInstance<SeatFragment>().first().presenter
        assertEquals(SeatStatus.occupied, await { presenter.findSeatModelByCode("14A") }!!.status)
        assertNotEquals(SeatStatus.occupied, presenter.findSeatModelByCode("14B")!!.status)
    }

    @Test
    fun aSeatMapTheBackendRefusesShowsItsErrorRowWithTryAgain() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val details = bookAndStore(app)
        // The airline has since taken the flight off the reservation: the seat map call is refused.
        synchronized(backend.Backend.server.state) { backend.Backend.server.state.booking(details.pnrInfo!!.pnrId)!!.legs.clear() }
        SsrFlowManager.reservationInfo.flowType = 1
        val activity = open<SeatActivity>(app, SeatActivity.createIntent())
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SeatFragment>().first()
        // In place of the map, the page shows the backend's error with its code and a try-again button.
        val error = await { (page.recyclerView.findViewHolderForAdapterPosition(0)?.itemView as? PGSErrorView)?.takeIf { it.isShown } }
        assertNotNull("the seat page shows the seat map call's error", error)
        assertTrue(error!!.textViewMessage.text.toString(), error.textViewMessage.text.contains("(${backend.Errors.INVALID_REQUEST})"))
        assertEquals(LocalizedStrings.getString(R.string.general_tryAgain_button), error.buttonAction.text.toString())
        assertTrue(error.buttonAction.isShown && error.buttonAction.isEnabled)
    }
}
