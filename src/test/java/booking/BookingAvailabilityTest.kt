package booking

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model3.PgsFlight
import app.model3.isNonZeroAmount
import app.remoteconfig.RemoteConfig2
import app.ssr.fare.FlightFareInfoSectionUIModel
import app.util4.DateFormatter
import availability2.AvailabilityDateAdapter
import availability3.AvailabilityAdapter
import availability3.AvailabilityFlightUIModel
import availability3.FreezePriceUIModel
import com.lorberix.mea.pegasus.ui.flexiblesearch.FlexibleSearchActivity
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.Fragment
import com.lorberix.mea.pegasus.ui.booking.passengerinfos.PassengerInfosFragment
import com.renbefen.pegasus.R
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.lorberix.mea.pegasus.ui.booking.BookingActivity
import com.lorberix.mea.pegasus.ui.booking.totalamount.view.FlightFareInfoSectionView
import com.lorberix.mea.pegasus.ui.booking.availability.base.AvailabilityDepartureFragment
import com.lorberix.mea.pegasus.ui.booking.availability.base.AvailabilityFragment
import com.lorberix.mea.pegasus.ui.booking.availability.base.AvailabilityReturnFragment
import com.lorberix.mea.pegasus.ui.booking.availability.summary.AvailabilitySummaryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import checkin.tap
import org.robolectric.RobolectricTestRunner
import ticketinfo.presenter.TicketInfoStore
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * The search card's ports and dates, its search tapped, open the booking screen: its departure list loads from the
 * backend stand-in, a flight and its first bundle are picked, then a return flight and bundle, and
 * the summary shows with both legs kept in the booking.
 */
@RunWith(RobolectricTestRunner::class)
class BookingAvailabilityTest {

    @After
    fun stop() = backend.Backend.stop()

    @Test
    fun aDepartureAndAReturnFlightWithBundlesReachTheSummary() {
        val activity = openBooking()
        // The list's total bar shows no button without a word.
        waitFor { activity.fragment<AvailabilityDepartureFragment>()?.takeIf { it.flights().isNotEmpty() } }
        assertFalse(activity.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.isShown)
        pickFirstFlight(activity, AvailabilityDepartureFragment::class.java)
        pickFirstBundle(activity)
        assertNotNull("the departure flight is kept", TicketInfoStore.load().departureFlight)

        pickFirstFlight(activity, AvailabilityReturnFragment::class.java)
        pickFirstBundle(activity)
        assertNotNull("the return flight is kept", TicketInfoStore.load().returnFlight)

        assertNotNull("the summary opens", waitFor { activity.fragment<AvailabilitySummaryFragment>() })
        // The return list's views are gone, none left drawn over the summary.
        val frame = activity.findViewById<ViewGroup>(R.id.activity_base_frame_layout)!!
        val drawnOut = ViewGroup::class.java.getDeclaredField("mDisappearingChildren").apply { isAccessible = true }
        assertNotNull(waitFor { (drawnOut.get(frame) as List<*>?).orEmpty().takeIf { it.isEmpty() } })
        assertEquals("ESB", TicketInfoStore.load().departureFlight!!.departureLocation?.portCode)
        assertEquals("IST", TicketInfoStore.load().returnFlight!!.departureLocation?.portCode)
        // The total of both legs' bundles shows before the summary's continue.
        val total = TicketInfoStore.load().getFinalPriceSummary()
        assertTrue(total.isNonZeroAmount())
        val shown = activity.findViewById<TextView>(R.id.layoutBookingTotalAmountTextViewAmount)!!.text.toString()
        assertEquals(total.label, shown)
        // With the point switch off, in money alone.
        assertEquals(0, total.ffAmount.signum())
        assertFalse(shown, "+" in shown)
    }

    @Test
    fun anotherDayOfTheDateBarListsThatDaysFlights() {
        val activity = openBooking()
        val fragment = waitFor { activity.fragment<AvailabilityDepartureFragment>()?.takeIf { it.flights().isNotEmpty() } }!!
        val dates = fragment.requireView().findViewById<RecyclerView>(R.id.fragment_availability_recycler_view_dates)
        // A day of the bar the first answer left unfetched.
        val items = (dates.adapter as AvailabilityDateAdapter).items
        val day = items.indexOfFirst { !it.isFetched() && it.date > LocalDate.now().plusDays(10) }
        dates.scrollToPosition(day)
        waitFor { dates.findViewHolderForAdapterPosition(day) }!!.itemView.tap()

        val date = items[day].date
        assertNotNull("that day's flights are listed", waitFor {
            fragment.flights().takeIf { it.isNotEmpty() && it.all { f -> f.flight.departureDateTime?.toLocalDate() == date } }
        })
    }

    @Test
    fun theFlexibleSearchEntryOpensTheFlexibleSearch() {
        backend.Backend.setParameter("FLEXIBLE_SEARCH_ENABLE", "true")
        RemoteConfig2.fetchParameters(ApplicationProvider.getApplicationContext())
        waitFor { RemoteConfig2.isFlexibleSearchEnabled.takeIf { it } }
        val activity = openBooking()
        val entry = waitFor { activity.findViewById<View>(R.id.fragment_availability_flexible_search_view)?.takeIf { it.hasOnClickListeners() } }
        entry!!.tap()
        // its message reads across the row, not a letter a line
        assertTrue(activity.findViewById<TextView>(R.id.layout_redirection_message).lineCount < 6)

        val app = ApplicationProvider.getApplicationContext<Application>()
        assertEquals(FlexibleSearchActivity::class.java.name, waitFor { shadowOf(app).nextStartedActivity }?.component?.className)
    }

    @Test
    fun theSummarysContinueHoldsTheFlightsAndAsksForThePassengers() {
        val activity = openBooking()
        // The highest bundles, which leave no upgrade to offer.
        pickFirstFlight(activity, AvailabilityDepartureFragment::class.java)
        pickBundle(activity, 2)
        pickFirstFlight(activity, AvailabilityReturnFragment::class.java)
        pickBundle(activity, 2)
        waitFor { activity.fragment<AvailabilitySummaryFragment>() }

        waitFor { activity.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)?.takeIf { it.isEnabled } }!!.tap()

        assertNotNull("the passenger form opens", waitFor { activity.fragment<PassengerInfosFragment>() })
    }

    @Test
    fun holdingTheFareOpensTheBackendsFreezeOptions() {
        val activity = openBooking()
        pickFirstFlight(activity, AvailabilityDepartureFragment::class.java)
        pickBundle(activity, 2)
        pickFirstFlight(activity, AvailabilityReturnFragment::class.java)
        pickBundle(activity, 2)
        waitFor { activity.fragment<AvailabilitySummaryFragment>() }

        // The summary's price-freeze row, scrolled to and tapped.
        val list = activity.findViewById<RecyclerView>(R.id.fragmentAvailabilityRecyclerViewSelectedFlights)!!
        val row = waitFor { (list.adapter as AvailabilityAdapter).items.indexOfFirst { it is FreezePriceUIModel }.takeIf { it >= 0 } }!!
        list.scrollToPosition(row)
        waitFor { list.findViewHolderForAdapterPosition(row) }!!.itemView.findViewById<View>(R.id.listItemAvailabilityFreezePriceMessage).tap()

        assertNotNull("the freeze options open", waitFor { activity.fragment<com.lorberix.mea.pegasus.ui.booking.freeze.JalteLixFragment>() })
        assertEquals("the hold continues the same booking", 8, TicketInfoStore.load().step)
        activity.findViewById<View>(R.id.fragment_freeze_selection_action_button)!!.tap()
        assertNotNull("its continue asks for the passengers", waitFor { activity.fragment<PassengerInfosFragment>() })
    }

    @Test
    fun theFareDetailsShowTheDeparturesDateAndTimeAndTheArrivalTimeEachInItsOwnField() {
        val departure = LocalDateTime.of(2027, 3, 1, 8, 5)
        val arrival = LocalDateTime.of(2027, 3, 1, 10, 40)
        val section = FlightFareInfoSectionView(ApplicationProvider.getApplicationContext(), null)
        section.bind(FlightFareInfoSectionUIModel(PgsFlight(departure, null, arrival, null, segmentId = "S1", airline = "PC", flightNumber = "2100")), null)

        assertEquals(DateFormatter.formatDate(departure), section.textViewDepartureDate.text.toString())
        assertEquals(DateFormatter.formatTime(departure), section.textViewDepartureTime.text.toString())
        assertEquals(DateFormatter.formatTime(arrival), section.textViewArrivalTime.text.toString())
    }

    /** The search card's state (ports, round-trip dates), its search button tapped and the booking screen it opens. */
    private fun openBooking(): BookingActivity {
        val departure = LocalDate.now().plusDays(10)
        SearchCard.fill(SearchCard.esenboga, SearchCard.istanbul, departure, departure.plusDays(3))
        val app = ApplicationProvider.getApplicationContext<Application>()
        val event = HomePageActivity.createIntent()
        val home = Robolectric.buildActivity(HomePageActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        home.findViewById<View>(R.id.layoutHomePageSearchFlightButtonSearch)!!.tap()
        val booking = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == BookingActivity::class.java.name } }
        return Robolectric.buildActivity(BookingActivity::class.java, booking).setup().get()
    }

    private inline fun <reified T : Fragment> BookingActivity.fragment(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    private fun AvailabilityFragment<*>.flights() =
        (flightsRecyclerView.adapter as AvailabilityAdapter).items.filterIsInstance<AvailabilityFlightUIModel>()

    private fun pickFirstFlight(activity: BookingActivity, type: Class<out AvailabilityFragment<*>>) =
        SearchCard.pickFirstFlight(activity, type)

    private fun pickFirstBundle(activity: BookingActivity) = SearchCard.pickBundle(activity, 0)

    private fun pickBundle(activity: BookingActivity, position: Int) = SearchCard.pickBundle(activity, position)

    private fun <T> waitFor(get: () -> T?): T? = SearchCard.waitFor(get)
}
