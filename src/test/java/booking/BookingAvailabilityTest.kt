package booking

import android.app.Application
import android.content.Intent
import android.os.Looper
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
        val app = ApplicationProvider.getApplicationContext<Application>()
        val departure = LocalDate.now().plusDays(10)
        val back = departure.plusDays(3)
        // The home screen has fetched the currencies, which selects the first one.
        CurrencyHelper.getCurrencies { _, _, _ -> }
        waitFor { CurrencyHelper.selectedCurrency.takeIf { it.isNotEmpty() } }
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
        val activity = Robolectric.buildActivity(BookingActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!))
            .setup().get()

        pickFirstFlight(activity, AvailabilityDepartureFragment::class.java)
        pickFirstBundle(activity)
        assertNotNull("the departure flight is kept", TicketInfoStore.load().departureFlight)

        pickFirstFlight(activity, AvailabilityReturnFragment::class.java)
        pickFirstBundle(activity)
        assertNotNull("the return flight is kept", TicketInfoStore.load().returnFlight)

        val summary = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<AvailabilitySummaryFragment>().firstOrNull() }
        assertNotNull("the summary opens", summary)
        assertEquals("ESB", TicketInfoStore.load().departureFlight!!.departureLocation?.portCode)
        assertEquals("IST", TicketInfoStore.load().returnFlight!!.departureLocation?.portCode)
    }

    private fun pickFirstFlight(activity: BookingActivity, type: Class<out AvailabilityFragment<*>>) {
        val fragment = waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance(type)
                .firstOrNull { f -> f.flightsRecyclerView.adapter.flights().isNotEmpty() }
        }
        assertNotNull("${type.simpleName} lists flights", fragment)
        val flights = fragment!!.flightsRecyclerView.adapter.flights()
        val flight = flights.first { it.isSelectable() }
        // The flight card's tap, as the list's adapter hands it on.
        fragment.presenter.onFlightClick(flight, flights.indexOf(flight), flights.size)
    }

    private fun pickFirstBundle(activity: BookingActivity) {
        val bundles = waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance<AvailabilityBundleSelectionFragment>()
                .firstOrNull()?.view?.let { recyclerIn(it) }
                ?.findViewHolderForAdapterPosition(0) as? AvailabilityBundleViewHolder
        }
        assertNotNull("the bundles of the flight show", bundles)
        bundles!!.binding.radioButton.performClick()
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

    private fun <T> waitFor(get: () -> T?): T? {
        repeat(30) {
            get()?.let { return it }
            idle()
        }
        return get()
    }
}
