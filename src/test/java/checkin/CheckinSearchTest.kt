package checkin

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.checkin.CheckinSsrManager
import app.checkin.flightlist.CheckinFlightListModel
import backend.Backend
import com.lorberix.mea.pegasus.ui.checkin.flightlist.CheckInFlightListActivity
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexActivity
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Check-in: the PNR lookup screen, opened for check-in, finds a ticketed reservation and opens its flight list. */
@RunWith(RobolectricTestRunner::class)
class CheckinSearchTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = Backend.stop()

    @Test
    fun aTicketedReservationFoundForCheckinOpensItsFlightList() {
        val pnr = ticketedReservation(app)
        // As the home screen's and the trip's check-in actions open it.
        val activity = open<FragmentActivity>(ObteMexActivity.buildDestination(6, pnr, "Lovelace").intent(app))
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ObteMexFragment>().single()
        // What the search form hands over when its button is pressed.
        fragment.searchByPnr(pnr, "Lovelace")
        val next = awaitStart(app, CheckInFlightListActivity::class.java.name)
        assertNotNull(next)
        assertEquals(pnr, CheckinSsrManager.checkinInfo.pnrNo)
        val model = next!!.getParcelableExtra<CheckinFlightListModel>("KEY_MODEL")!!
        assertEquals(1, model.checkinOpenFlights.size)
    }
}
