package booking

import checkin.tap
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.dto.AvailabilitySearchCriteria
import api.dto.FlightSearch
import app.booking.returnflightoffer.FlightCampaign
import app.flights.departure.CampaignReturnFlightScreen
import app.model3.FareAmount
import app.model3.PgsFlight
import app.model3.TranslatableString
import app.util4.DateFormatter
import availability3.AvailabilityFlightUIModel
import backend.appApi
import com.lorberix.mea.pegasus.api.AvailabilityApi
import com.lorberix.mea.pegasus.ui.booking.BookingActivity
import com.lorberix.mea.pegasus.ui.booking.availability.base.AvailabilityReturnFragment
import com.lorberix.mea.pegasus.ui.booking.returnflightoffer.CampaignManager
import com.lorberix.mea.pegasus.ui.booking.returnflightoffer.search.ReturnFlightOfferSearchActivity
import flight.search.ui.FlightDateSelectionUiModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ticketinfo.presenter.TicketInfoStore
import java.math.BigDecimal
import java.time.Duration
import java.time.LocalDate

/**
 * A one-way Ankara–Istanbul flight is booked and a return-flight campaign offered: the offer's
 * search screen takes the return date from its picker, its search opens the booking screen on
 * the campaign's return list, which lists the Istanbul–Ankara flights within the campaign.
 */
@RunWith(RobolectricTestRunner::class)
class ReturnFlightOfferTest {

    @After
    fun stop() {
        CampaignManager.clear()
        backend.Backend.stop()
    }

    @Test
    fun theOffersSearchListsTheCampaignsReturnFlights() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val departure = LocalDate.now().plusDays(10)
        val back = departure.plusDays(2)
        // What the one-way booking leaves: its search and its departure flight.
        SearchCard.fill(SearchCard.esenboga, SearchCard.istanbul, departure)
        val booked = appApi(app, AvailabilityApi::class.java).searchAvailability(
            AvailabilitySearchCriteria(listOf(FlightSearch("ESB", "IST", departure, null)), 0, 1, 0, 0, 0, null,
                null, null, null, null, null, null, null, null)
        ).execute().body()!!.departureRouteList.single().dailyFlightList.single { it.date == departure }.flightList!!.first()
        TicketInfoStore.load().departureFlight = PgsFlight(booked)
        val campaign = FlightCampaign(TranslatableString("returnOffer"), "1234", departure.atStartOfDay(),
            departure.plusDays(7).atStartOfDay(), departure.atStartOfDay(), "RATIO", TranslatableString("ratio"),
            TranslatableString("ratio"), FareAmount("TRY", BigDecimal.TEN), "RETURN10")

        val event = ReturnFlightOfferSearchActivity.createIntent(campaign)
        val search = Robolectric.buildActivity(ReturnFlightOfferSearchActivity::class.java,
            Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        // The return date picker's answer (a one-way pick, so the date comes as its departure).
        search.presenter.onActivityResultReceived(65534, "OKAY", Intent().putExtra("KEY_UI_MODEL",
            FlightDateSelectionUiModel(departureDate = DateFormatter.toDate(back), isRoundTrip = false)))
        assertTrue("a return date enables the search", search.buttonSearch.isEnabled)
        search.buttonSearch.tap()

        val next = waitFor { shadowOf(search).nextStartedActivity }
        assertEquals(BookingActivity::class.java.name, next!!.component!!.className)
        assertEquals("the campaign is kept for the booking", "RETURN10", CampaignManager.getSelectedCampaign()?.campaignCode)
        val booking = Robolectric.buildActivity(BookingActivity::class.java, next).setup().get()
        val list = waitFor {
            booking.supportFragmentManager.fragments.filterIsInstance<AvailabilityReturnFragment>().firstOrNull()
                ?.takeIf { f -> f.flights().isNotEmpty() }
        }
        assertNotNull("the return list shows flights", list)
        assertTrue("it is the campaign's list", list!!.presenter is CampaignReturnFlightScreen)
        assertEquals("IST", list.flights().first().flight.departureLocation?.portCode)
    }

    private fun AvailabilityReturnFragment.flights(): List<AvailabilityFlightUIModel> =
        (flightsRecyclerView.adapter as? availability3.AvailabilityAdapter)?.items?.filterIsInstance<AvailabilityFlightUIModel>().orEmpty()

    /** Runs the main looper until [get] answers, giving the backend stand-in's thread real time too (at most ~10 s). */
    private fun <T> waitFor(get: () -> T?): T? {
        repeat(100) {
            get()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(100)
        }
        return get()
    }
}
