package backend

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.dto.AvailabilitySearchCriteria
import api.dto.ContactPersonDetailed
import api.dto.CreateEasyPnrRequest
import api.dto.FilteredPnrByNoRequest
import api.dto.FlightPnr
import api.dto.FlightSearch
import api.dto.Passenger
import api.dto.PhoneNumber
import api.dto.UpdateEasyPnrRequest
import com.lorberix.mea.pegasus.api.AvailabilityApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.ReservationApi
import com.lorberix.mea.pegasus.api.model.Gender
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** The booking job's calls: hold a flight for the party, name its passengers, find the reservation again. */
@RunWith(RobolectricTestRunner::class)
class BackendBookingTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val date = LocalDate.now().plusDays(10)

    @After
    fun stop() = Backend.stop()

    private fun firstFlight(adults: Int) = appApi(context, AvailabilityApi::class.java).searchAvailability(
        AvailabilitySearchCriteria(listOf(FlightSearch("ESB", "IST", date, null)), 0, adults, 0, 0, 0, null,
            null, null, null, null, null, null, null, null)
    ).execute().body()!!.departureRouteList.single().dailyFlightList.single { it.date == date }.flightList!!.first()

    private fun hold(segmentId: String, adults: Int, infants: Int = 0) = appApi(context, ReservationApi::class.java).createEasyPnr(
        CreateEasyPnrRequest(adults, listOf(FlightPnr(null, segmentId, null, null, "ESSENTIALS", null, null, true, null, null)),
            false, "TRY", false, 0, infants, 0, null, null, null, null, null, null, null, null)
    ).execute()

    @Test
    fun aHeldAndNamedReservationIsFoundByItsNumberAndSurname() {
        val held = hold(firstFlight(1).segmentId!!, adults = 1).body()!!
        val adult = held.passengerSummaryList!!.single()
        val reservations = appApi(context, ReservationApi::class.java)
        val named = reservations.updateEasyPnr(
            UpdateEasyPnrRequest(
                ContactPersonDetailed("Ada", "Lovelace", "TR", "ada@example.org", PhoneNumber("90", "532", "1234567")),
                false, held.pnrId!!, false, false, false, "TRY", false,
                listOf(Passenger(Gender.F, adult.passengerId!!, LocalDate.of(1990, 1, 2), name = "Ada", surname = "Lovelace")),
                null, null, null,
            )
        ).execute().body()!!

        val found = appApi(context, PnrSearchApi::class.java)
            .getFilteredPnrByNo(FilteredPnrByNoRequest(named.pnrNo!!, "LOVELACE")).execute().body()!!
        assertEquals(listOf("Ada Lovelace"), found.passengerList!!.map { "${it.name} ${it.surname}" })
        assertEquals(1, found.flightList!!.size)
    }

    @Test
    fun partiesBeyondTheRulesAreRefused() {
        val segmentId = firstFlight(1).segmentId!!
        assertEquals(400, hold(segmentId, adults = 10).code())
        // each infant travels on an adult's lap
        assertEquals(400, hold(segmentId, adults = 1, infants = 2).code())
    }
}
