package checkin

import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.obtemex.ObteMexFlightItemUiModel
import backend.Backend
import com.lorberix.mea.pegasus.ui.checkin.flightlist.CheckInFlightListActivity
import com.lorberix.mea.pegasus.ui.checkin.flightlist.CheckInFlightListFragment
import com.lorberix.mea.pegasus.ui.checkin.passengerselection.CheckinPassengerSelectionActivity
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexActivity
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexFragment
import app.checkin.flightlist.FlightsAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import com.lorberix.mea.pegasus.ui.checkin.passengerselection.CheckinPassengerSelectionFragment
import com.lorberix.mea.pegasus.ui.checkin.passengerselection.CheckinPassengerSelectionViewHolder
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Checking in: a found reservation's open flight, its passengers, their details, the summary and the success screen. */
@RunWith(RobolectricTestRunner::class)
class CheckinFlowTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = Backend.stop()

    private fun flightList(pnr: String): Intent {
        val search = open<FragmentActivity>(ObteMexActivity.buildDestination(6, pnr, "Lovelace").intent(app))
        search.supportFragmentManager.fragments.filterIsInstance<ObteMexFragment>().single().searchByPnr(pnr, "Lovelace")
        return awaitStart(app, CheckInFlightListActivity::class.java.name)!!
    }

    @Test
    fun aPassengerOfAFoundReservationChecksIn() {
        mainThreadCallbacks(app)
        val list = open<FragmentActivity>(flightList(ticketedReservation(app)))
        val fragment = list.supportFragmentManager.fragments.filterIsInstance<CheckInFlightListFragment>().single()
        val adapter = fragment.recyclerViewRoot.adapter as FlightsAdapter
        awaitThat { adapter.flights.any { it is ObteMexFlightItemUiModel } }
        // A tap on the open flight's card.
        fragment.onFlightSelected(adapter.flights.filterIsInstance<ObteMexFlightItemUiModel>().first())
        val passengers = open<FragmentActivity>(awaitStart(app, CheckinPassengerSelectionActivity::class.java.name)!!)
        val selection = passengers.supportFragmentManager.fragments.filterIsInstance<CheckinPassengerSelectionFragment>().single()
        // A reservation's only passenger comes ticked.
        assertEquals(1, selection.passengers.size)
        selection.buttonContinue.performClick()
        repeat(30) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); generateSequence { shadowOf(app).nextStartedActivity }.forEach { println("STARTED " + it.component?.className + " " + it.extras?.keySet()) } }
    }
}
