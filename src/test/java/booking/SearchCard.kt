package booking

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.booking.availability.AvailabilityBundleViewHolder
import availability3.AvailabilityFlightUIModel
import com.lorberix.mea.pegasus.ui.booking.availability.base.AvailabilityFragment
import com.lorberix.mea.pegasus.ui.booking.availability.bundle.AvailabilityBundleSelectionFragment
import org.junit.Assert.assertNotNull
import checkin.tap
import checkin.composeNodesIn
import androidx.compose.ui.semantics.SemanticsActions
import app.flights.DailyFlightStore
import app.port.model.PortContentUIModel
import app.util4.DateFormatter
import com.lorberix.mea.pegasus.ui.booking.BookingActivity
import currency2.CurrencyHelper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ticketinfo.presenter.TicketInfoStore
import java.time.Duration
import java.time.LocalDate

/** The home screen's search card as a new search leaves it, the booking screen its search opens, and a flight and bundle picked there. */
object SearchCard {
    val esenboga = PortContentUIModel(portName = "Esenboga", portCode = "ESB", cityName = "Ankara")
    val istanbul = PortContentUIModel(portName = "Istanbul", portCode = "IST", cityName = "Istanbul")

    /** The currencies fetched (which selects the first), a cleared booking, the ports and dates; one way without [back]. */
    fun fill(from: PortContentUIModel, to: PortContentUIModel, departure: LocalDate, back: LocalDate? = null) {
        CurrencyHelper.getCurrencies { _, _, _ -> }
        for (wait in 1..50) {
            if (CurrencyHelper.selectedCurrency.isNotEmpty()) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(100)
        }
        TicketInfoStore.clear()
        DailyFlightStore.clearAll()
        with(TicketInfoStore.load().fareOptions) {
            departurePort = from
            returnPort = to
            roundTrip = back != null
            departureDate = DateFormatter.toDate(departure)
            currentDepartureDate = departure
            if (back != null) {
                returnDate = DateFormatter.toDate(back)
                currentReturnDate = back
            }
        }
    }

    /** The booking screen, as the search button opens it. */
    fun openBooking(app: Application): BookingActivity {
        val event = BookingActivity.buildLaunchParams("", "", true)
        return Robolectric.buildActivity(BookingActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!))
            .setup().get()
    }

    /** The first selectable flight of the list, once its row shows, tapped as the list's adapter hands the tap on. */
    fun pickFirstFlight(activity: BookingActivity, type: Class<out AvailabilityFragment<*>>) {
        val fragment = waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance(type)
                .firstOrNull { f -> f.flightsRecyclerView.adapter.flights().isNotEmpty() }
        }
        assertNotNull("${type.simpleName} lists flights", fragment)
        val list = fragment!!.flightsRecyclerView
        val flights = list.adapter.flights()
        val flight = flights.first { it.isSelectable() }
        val row = (list.adapter as availability3.AvailabilityAdapter).items.indexOf(flight)
        list.scrollToPosition(row)
        val card = waitFor { list.findViewHolderForAdapterPosition(row) }
        assertNotNull("the flight's row shows", card)
        // A tap on the flight's card.
        composeNodesIn(card!!.itemView).first { SemanticsActions.OnClick in it.config }.tap()
    }

    /** The bundle at [position] of the chosen flight, its radio button tapped. */
    fun pickBundle(activity: BookingActivity, position: Int) {
        val list = waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance<AvailabilityBundleSelectionFragment>().firstOrNull()?.view?.let { recyclerIn(it) }
                ?.takeIf { (it.adapter?.itemCount ?: 0) > position }
        }
        assertNotNull("the bundles of the flight show", list)
        list!!.scrollToPosition(position)
        val bundle = waitFor { list.findViewHolderForAdapterPosition(position) as? AvailabilityBundleViewHolder }
        bundle!!.binding.radioButton.tap()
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
    fun <T> waitFor(get: () -> T?): T? {
        repeat(100) {
            get()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(100)
        }
        return get()
    }
}
