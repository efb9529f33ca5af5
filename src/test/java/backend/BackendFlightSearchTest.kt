package backend

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.dto.AvailabilityResponse
import api.dto.AvailabilitySearchCriteria
import api.dto.ErrorResponse2
import api.dto.FlightSearch
import com.lorberix.mea.pegasus.api.AvailabilityApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

/** The flight search job's call, made by the app's own API interface through its endpoint setting. */
@RunWith(RobolectricTestRunner::class)
class BackendFlightSearchTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private fun api(): AvailabilityApi = appApi(context, AvailabilityApi::class.java)

    private fun criteria(from: String, to: String, date: LocalDate, adults: Int = 1) = AvailabilitySearchCriteria(
        listOf(FlightSearch(to, from, date, null)), 0, adults, 0, 0, 0, "EUR",
        null, null, null, null, null, null, null, null,
    )

    @After
    fun stop() = Backend.stop()

    @Test
    fun searchListsTheScheduledFlightsOfThatDay() {
        val saturday = LocalDate.now().plusDays(7).with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY))
        val response = api().searchAvailability(criteria("IST", "ESB", saturday)).execute()
        val day = response.body()!!.departureRouteList.single().dailyFlightList.single { it.date == saturday }
        // IST-ESB flies at 07:30 every day and at 18:15 on weekdays only
        assertEquals(listOf("2110"), day.flightList!!.map { it.flightNo })
    }

    @Test
    fun aPortThatIsNotServedGetsTheErrorAnswer() {
        val response = api().searchAvailability(criteria("IST", "XXX", LocalDate.now().plusDays(3))).execute()
        assertEquals(400, response.code())
        val error = appGson.fromJson(response.errorBody()!!.string(), ErrorResponse2::class.java)
        assertTrue(error.code!!.isNotEmpty())
    }
}
