package checkin

import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.obtemex.ObteMexFlightItemUiModel
import backend.Backend
import com.lorberix.mea.pegasus.ui.checkin.success.CheckinSuccessActivity
import com.lorberix.mea.pegasus.ui.checkin.summary.CheckinSummaryActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import com.lorberix.mea.pegasus.ui.checkin.flightlist.CheckInFlightListActivity
import com.lorberix.mea.pegasus.ui.checkin.flightlist.CheckInFlightListFragment
import com.lorberix.mea.pegasus.ui.checkin.passengerselection.CheckinPassengerSelectionActivity
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexActivity
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexFragment
import app.checkin.flightlist.FlightsAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
        val pnr = ticketedReservation(app)
        val list = open<FragmentActivity>(flightList(pnr))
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
