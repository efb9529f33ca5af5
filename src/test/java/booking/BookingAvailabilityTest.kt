package booking

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import com.lorberix.mea.pegasus.ui.booking.passengerinfos.PassengerInfosFragment
import com.renbefen.pegasus.R
import android.view.View
import android.view.ViewGroup
import app.booking.availability.AvailabilityBundleViewHolder
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.port.model.PortContentUIModel
import app.util4.DateFormatter
import availability3.AvailabilityFlightUIModel
import com.lorberix.mea.pegasus.ui.booking.BookingActivity
import currency2.CurrencyHelper
import app.flights.DailyFlightStore
import com.lorberix.mea.pegasus.ui.booking.availability.base.AvailabilityDepartureFragment
import com.lorberix.mea.pegasus.ui.booking.availability.base.AvailabilityFragment
import com.lorberix.mea.pegasus.ui.booking.availability.base.AvailabilityReturnFragment
import com.lorberix.mea.pegasus.ui.booking.availability.bundle.AvailabilityBundleSelectionFragment
import com.lorberix.mea.pegasus.ui.booking.availability.summary.AvailabilitySummaryFragment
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
import java.time.Duration
import java.time.LocalDate

/**
 * The search card's ports and dates open the booking screen: its departure list loads from the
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
        pickFirstFlight(activity, AvailabilityDepartureFragment::class.java)
        pickFirstBundle(activity)
        assertNotNull("the departure flight is kept", TicketInfoStore.load().departureFlight)

        pickFirstFlight(activity, AvailabilityReturnFragment::class.java)
        pickFirstBundle(activity)
        assertNotNull("the return flight is kept", TicketInfoStore.load().returnFlight)

        assertNotNull("the summary opens", waitFor { activity.fragment<AvailabilitySummaryFragment>() })
        assertEquals("ESB", TicketInfoStore.load().departureFlight!!.departureLocation?.portCode)
        assertEquals("IST", TicketInfoStore.load().returnFlight!!.departureLocation?.portCode)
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

        activity.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.performClick()

        assertNotNull("the passenger form opens", waitFor { activity.fragment<PassengerInfosFragment>() })
    }

    @Test
    fun holdingTheFareOpensTheBackendsFreezeOptions() {
        val activity = openBooking()
        pickFirstFlight(activity, AvailabilityDepartureFragment::class.java)
        pickBundle(activity, 2)
        pickFirstFlight(activity, AvailabilityReturnFragment::class.java)
        pickBundle(activity, 2)
        val summary = waitFor { activity.fragment<AvailabilitySummaryFragment>() }

        // What the summary's price-freeze row does when tapped (nothing in this version adds that row).
        summary!!.viewModel.onFlexDeclined()

        assertNotNull("the freeze options open", waitFor { activity.fragment<com.lorberix.mea.pegasus.ui.booking.freeze.JalteLixFragment>() })
        assertEquals("the hold continues the same booking", 8, TicketInfoStore.load().step)
    }

    /** The search card's state (ports, round-trip dates) and the booking screen it opens. */
    private fun openBooking(): BookingActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val departure = LocalDate.now().plusDays(10)
        val back = departure.plusDays(3)
        // The home screen has fetched the currencies, which selects the first one.
        CurrencyHelper.getCurrencies { _, _, _ -> }
        waitFor { CurrencyHelper.selectedCurrency.takeIf { it.isNotEmpty() } }
        // A new search starts from a cleared booking, as the search card leaves it.
        TicketInfoStore.clear()
        DailyFlightStore.clearAll()
        with(TicketInfoStore.load().fareOptions) {
            departurePort = PortContentUIModel(portName = "Esenboga", portCode = "ESB", cityName = "Ankara")
            returnPort = PortContentUIModel(portName = "Istanbul", portCode = "IST", cityName = "Istanbul")
            roundTrip = true
            departureDate = DateFormatter.toDate(departure)
            returnDate = DateFormatter.toDate(back)
            currentDepartureDate = departure
            currentReturnDate = back
        }
        val event = BookingActivity.buildLaunchParams("", "", true)
        return Robolectric.buildActivity(BookingActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!))
            .setup().get()
    }

    private inline fun <reified T : Fragment> BookingActivity.fragment(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    private fun pickFirstFlight(activity: BookingActivity, type: Class<out AvailabilityFragment<*>>) {
        val fragment = waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance(type)
                .firstOrNull { f -> f.flightsRecyclerView.adapter.flights().isNotEmpty() }
        }
        assertNotNull("${type.simpleName} lists flights", fragment)
        val list = fragment!!.flightsRecyclerView
        val flights = list.adapter.flights()
        val flight = flights.first { it.isSelectable() }
        val row = (list.adapter as availability3.AvailabilityAdapter).items.indexOf(flight)
        assertNotNull("the flight's row shows", waitFor { list.findViewHolderForAdapterPosition(row) })
        // The flight card's tap, as the list's adapter hands it on.
        fragment.presenter.onFlightClick(flight, flights.indexOf(flight), flights.size)
    }

    private fun pickFirstBundle(activity: BookingActivity) = pickBundle(activity, 0)

    private fun pickBundle(activity: BookingActivity, position: Int) {
        val list = waitFor {
            activity.fragment<AvailabilityBundleSelectionFragment>()?.view?.let { recyclerIn(it) }
                ?.takeIf { (it.adapter?.itemCount ?: 0) > position }
        }
        assertNotNull("the bundles of the flight show", list)
        list!!.scrollToPosition(position)
        val bundle = waitFor { list.findViewHolderForAdapterPosition(position) as? AvailabilityBundleViewHolder }
        bundle!!.binding.radioButton.performClick()
        idle()
    }

    private fun recyclerIn(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recyclerIn(view.getChildAt(it)) }
        else -> null
    }

    private fun RecyclerView.Adapter<*>?.flights(): List<AvailabilityFlightUIModel> =
        (this as? availability3.AvailabilityAdapter)?.items?.filterIsInstance<AvailabilityFlightUIModel>().orEmpty()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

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
