package checkin

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.lorberix.mea.pegasus.ui.checkin.success.CheckinSuccessActivity
import com.lorberix.mea.pegasus.ui.checkin.summary.CheckinSummaryActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Checking in: a found reservation's open flight, its passengers, their details, the summary and the success screen. */
@RunWith(RobolectricTestRunner::class)
class CheckinFlowTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = Backend.stop()

    @Test
    fun aPassengerOfAFoundReservationChecksIn() {
        val pnr = ticketedReservation(app)
        val selection = openPassengerSelection(app, pnr)
        // A reservation's only passenger comes ticked.
        assertEquals(1, selection.passengers.size)
        selection.buttonContinue.performClick()
        // A passenger to seat: the seat selection opens, and its continue opens the summary.
        assertNotNull(awaitStart(app, SeatActivity::class.java.name))
        val summary = open<CheckinSummaryActivity>(CheckinSummaryActivity.createIntent().intent(app))
        // The summary's button, with nothing to pay: complete check-in.
        summary.presenter.continueCheckin()
        val success = awaitStart(app, CheckinSuccessActivity::class.java.name)
        assertNotNull(success)
        open<CheckinSuccessActivity>(success!!)
        val passenger = Backend.server.state.bookingByNo(pnr, "Lovelace")!!.passengers.single()
        assertEquals(1, passenger.checkins.size)
    }
}
