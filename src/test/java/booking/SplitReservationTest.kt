package booking

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ancillaries.await
import ancillaries.idle
import ancillaries.open
import api.dto.ReservationDetailsRequest
import api.dto.TravelDetailsRequest
import app.checkin.CheckinSsrManager
import app.model3.Passenger
import app.model3.PgsFlight
import app.model3.PgsPnrInfo
import app.weldetec.VelriRoPresenter
import backend.Backend
import backend.appApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.TorreNorApi
import com.lorberix.mea.pegasus.ui.common.PGSCheckBox
import com.lorberix.mea.pegasus.ui.torrenor.passenger.TorreNorPassengerInfoActivity
import com.lorberix.mea.pegasus.ui.torrenor.passenger.TorreNorPassengerInfoFragment
import com.lorberix.mea.pegasus.ui.torrenor.passenger.result.VelriRoResultFragment
import com.renbefen.pegasus.R
import managebooking.Bookings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Splitting a reservation: the travel assistant's passenger information (the older travel
 * assistant's passenger button opens it with the trip it read) separates a chosen passenger into a
 * new reservation.
 */
@RunWith(RobolectricTestRunner::class)
class SplitReservationTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        // The split names the check-in's reservation (a process-wide object).
        CheckinSsrManager.checkinInfo.reset()
        Backend.stop()
    }

    @Test
    fun aChosenPassengerOfATicketedReservationIsSplitOffToANewReservation() {
        Backend.start(app)
        val pnr = Bookings.ticketed(app, adults = 2)
        val flight = appApi(app, PnrSearchApi::class.java).getReservationDetails(
            ReservationDetailsRequest(pnr.pnrNo!!, "LOVELACE", pnr.pnrId, null, "TRY", null, null, null, null)
        ).execute().body()!!.departureFlight!!
        // The trip as the travel assistant reads it, handed to the passenger information as its passenger button does.
        val trip = appApi(app, TorreNorApi::class.java).getTravelDetails(
            TravelDetailsRequest(pnr.pnrNo!!, "Lovelace", flight.legId.orEmpty(), flight.airline.orEmpty(), flight.flightNo.orEmpty(),
                flight.departureDateTime!!, flight.segmentId!!)
        ).execute().body()!!
        val pnrInfo = PgsPnrInfo(trip.pnrInfo).apply { surname = "Lovelace" }
        val activity = open<TorreNorPassengerInfoActivity>(app, TorreNorPassengerInfoActivity.newInstance(
            pnrInfo, trip.passengerList.mapTo(ArrayList()) { Passenger(it) }, PgsFlight(trip.flightDetails)))
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<TorreNorPassengerInfoFragment>().single()
        val rows = screen.requireView().findViewById<RecyclerView>(R.id.layout_travel_assistant_passenger_separation_recycler_view)!!
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        assertEquals(2, rows.adapter!!.itemCount)

        // The second passenger is ticked, and the separation confirmed on its warning.
        rows.getChildAt(1).findViewById<PGSCheckBox>(R.id.list_item_separate_passenger_checkbox_adult)!!.performClick()
        val separate = screen.requireView().findViewById<View>(R.id.fragment_travel_assistant_passenger_info_button_separate)!!
        assertEquals(true, separate.isEnabled)
        separate.performClick()
        screen.presenter.onDialogButtonClick(VelriRoPresenter.TAG_PASSENGER_SEPARATION_WARNING, 24)

        assertNotNull("the result screen opens", await { activity.supportFragmentManager.fragments.filterIsInstance<VelriRoResultFragment>().firstOrNull() })
        idle()
        val old = Backend.server.state.booking(pnr.pnrId)!!
        val split = Backend.server.state.bookings.values.single { it.parentPnrId == pnr.pnrId }
        assertEquals(listOf("Ada"), old.passengers.map { it.name })
        assertEquals(listOf("Grace"), split.passengers.map { it.name })
        assertEquals(1, old.adults)
        assertEquals("TK", split.status)
    }
}
