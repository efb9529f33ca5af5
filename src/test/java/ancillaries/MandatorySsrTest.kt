package ancillaries

import android.app.Application
import android.net.Uri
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
 * chosen, so the selection opens the seat screen in its own flow (21) on that flight.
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
    fun theMissingSsrLinkOpensTheSeatScreenOnTheFlightWhoseIncludedSeatIsNotChosen() {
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
        assertNotNull(await { page.presenter.findSeatModelByCode("14A") })
    }
}
