package checkin

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.navigation5.ActivityNavigationEvent
import backend.Backend
import app.checkin.flightlist.FlightsAdapter
import app.obtemex.ObteMexFlightItemUiModel
import com.lorberix.mea.pegasus.ui.checkin.flightlist.CheckInFlightListActivity
import com.lorberix.mea.pegasus.ui.checkin.flightlist.CheckInFlightListFragment
import com.lorberix.mea.pegasus.ui.checkin.passengerselection.CheckinPassengerSelectionActivity
import com.lorberix.mea.pegasus.ui.checkin.passengerselection.CheckinPassengerSelectionFragment
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexActivity
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

/** A ticketed one-passenger reservation (the booking job's calls) on a flight two days on, its bundle's seat taken ([BUNDLE_SEAT]); its PNR. */
fun ticketedReservation(app: Application): String =
    managebooking.Bookings.ticketed(app, LocalDate.now().plusDays(2), seat = BUNDLE_SEAT).pnrNo!!

/** The seat the check-in reservations' bundle (ESSENTIALS) includes, taken when booked, so check-in finds no missing SSR. */
const val BUNDLE_SEAT = "14A"

/**
 * A ticketed one-passenger reservation on tomorrow's flight from Istanbul out of the country (the
 * stand-in's schedule flies abroad every day), its bundle's seat taken; its PNR.
 */
fun ticketedReservationAbroad(app: Application): String {
    val date = LocalDate.now().plusDays(1)
    val data = Backend.server.data
    val flight = data.schedule.first { flight ->
        flight.from == "IST" && data.port(flight.to)?.country != "TR" && date.dayOfWeek.value.toString() in flight.days
    }
    return managebooking.Bookings.ticketed(app, date, flight.from, flight.to, seat = BUNDLE_SEAT).pnrNo!!
}

/** The check-in lookup (flow 6), as the home screen's check-in action opens it, finds the reservation; the flight list's intent. */
fun checkinFlightList(app: Application, pnr: String): Intent {
    val search = open<FragmentActivity>(ObteMexActivity.buildDestination(6, pnr, "Lovelace").intent(app))
    search.supportFragmentManager.fragments.filterIsInstance<ObteMexFragment>().single().searchByPnr(pnr, "Lovelace")
    return awaitStart(app, CheckInFlightListActivity::class.java.name)!!
}

/** A tap on the reservation's open flight in its check-in flight list; the passenger selection screen's fragment. */
fun openPassengerSelection(app: Application, pnr: String): CheckinPassengerSelectionFragment {
    val list = open<FragmentActivity>(checkinFlightList(app, pnr))
    val fragment = list.supportFragmentManager.fragments.filterIsInstance<CheckInFlightListFragment>().single()
    val adapter = fragment.recyclerViewRoot.adapter as FlightsAdapter
    awaitThat { adapter.flights.any { it is ObteMexFlightItemUiModel } }
    fragment.onFlightSelected(adapter.flights.filterIsInstance<ObteMexFlightItemUiModel>().first())
    val passengers = open<FragmentActivity>(awaitStart(app, CheckinPassengerSelectionActivity::class.java.name)!!)
    return passengers.supportFragmentManager.fragments.filterIsInstance<CheckinPassengerSelectionFragment>().single()
}

/** The intent a screen's navigation event starts. */
fun ActivityNavigationEvent.intent(app: Application): Intent =
    Intent(app, clazz).apply { bundle?.let { putExtras(it) } }

/** Builds and shows the screen the intent names, as the previous screen's start would. */
@Suppress("UNCHECKED_CAST")
fun <A : Activity> open(intent: Intent): A {
    val type = Class.forName(intent.component!!.className) as Class<A>
    return Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
}


/** Lets the main looper and the backend stand-in run until a screen of the given class is started; its intent. */
fun awaitStart(app: Application, className: String): Intent? {
    repeat(200) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == className }
            ?.let { return it }
    }
    return null
}

/** Lets the main looper and the backend stand-in run until the condition holds. */
fun awaitThat(condition: () -> Boolean): Boolean {
    repeat(200) {
        if (condition()) return true
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
    }
    return condition()
}
