package ancillaries

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import checkin.awaitStart
import checkin.open
import checkin.openPassengerSelection
import checkin.ticketedReservation
import com.lorberix.mea.pegasus.ui.checkin.summary.CheckinSummaryActivity
import com.lorberix.mea.pegasus.ui.ssr.baggage.BaggageActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Check-in's SSR steps (flow 6): the seat step's continue opens the baggage step, whose continue opens the check-in summary. */
@RunWith(RobolectricTestRunner::class)
class CheckinSsrStepsTest {

    @After
    fun stop() = Backend.stop()

    @Test
    fun checkinsSeatAndBaggageStepsLeadToTheSummary() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val selection = openPassengerSelection(app, ticketedReservation(app))
        selection.buttonContinue.performClick()
        val seats = open<SeatActivity>(awaitStart(app, SeatActivity::class.java.name)!!)
        seats.presenter.onPrimaryAction()
        val baggage = open<BaggageActivity>(awaitStart(app, BaggageActivity::class.java.name)!!)
        idle(2)
        baggage.presenter.onPrimaryAction()
        assertNotNull(awaitStart(app, CheckinSummaryActivity::class.java.name))
    }
}
