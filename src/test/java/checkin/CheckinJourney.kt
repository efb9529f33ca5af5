package checkin

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.allViews
import org.robolectric.shadows.ShadowDialog
import androidx.fragment.app.FragmentActivity
import app.navigation5.ActivityNavigationEvent
import backend.Backend
import app.flow2.ConfigPreferences
import api.dto.AppInitResponse
import app.checkin.flightlist.FlightsAdapter
import app.obtemex.ObteMexFlightItemUiModel
import com.lorberix.mea.pegasus.ui.checkin.flightlist.CheckInFlightListActivity
import com.lorberix.mea.pegasus.ui.checkin.flightlist.CheckInFlightListFragment
import com.lorberix.mea.pegasus.ui.checkin.passengerselection.CheckinPassengerSelectionActivity
import com.lorberix.mea.pegasus.ui.checkin.passengerselection.CheckinPassengerSelectionFragment
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexActivity
import com.lorberix.mea.pegasus.ui.checkin.success.CheckinSuccessActivity
import com.lorberix.mea.pegasus.ui.checkin.summary.CheckinSummaryActivity
import com.lorberix.mea.pegasus.ui.ssr.baggage.BaggageActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatFragment
import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import app.seat.map.SeatRowUIModel
import app.seat.map.SeatRowViewHolder
import com.renbefen.pegasus.R
import android.view.View
import android.widget.LinearLayout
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

/** The lookup (flow 6: check-in, 7: boarding passes), as the home screen's action opens it, filled, its search tapped; the flight list's intent. */
fun checkinFlightList(app: Application, pnr: String, flow: Int = 6): Intent {
    val search = open<FragmentActivity>(ObteMexActivity.buildDestination(flow, pnr, "Lovelace").intent(app))
    search.findViewById<View>(R.id.pnr_search_button_search)!!.tap()
    return awaitStart(app, CheckInFlightListActivity::class.java.name)!!
}

/** A tap on the first open flight's card in the flight list the intent opens. */
fun tapFirstFlight(intent: Intent) {
    val list = open<FragmentActivity>(intent).supportFragmentManager.fragments.filterIsInstance<CheckInFlightListFragment>().single().recyclerViewRoot
    val adapter = list.adapter as FlightsAdapter
    awaitThat { adapter.flights.any { it is ObteMexFlightItemUiModel } }
    list.measure(0, 0); list.layout(0, 0, 1080, 1920)
    list.findViewHolderForAdapterPosition(adapter.flights.indexOfFirst { it is ObteMexFlightItemUiModel })!!.itemView
        .findViewById<LinearLayout>(R.id.layoutMyFlightsCardLinearFlightItemContainer)!!.getChildAt(0).tap()
}

/** A tap on the reservation's open flight in its check-in flight list; the passenger selection screen's fragment. */
fun openPassengerSelection(app: Application, pnr: String): CheckinPassengerSelectionFragment {
    tapFirstFlight(checkinFlightList(app, pnr))
    val passengers = open<FragmentActivity>(awaitStart(app, CheckinPassengerSelectionActivity::class.java.name)!!)
    return passengers.supportFragmentManager.fragments.filterIsInstance<CheckinPassengerSelectionFragment>().single()
}

/** The passenger selection's continue, the seat step's and the baggage step's continues, the summary's complete check-in; the success screen. */
internal fun checkInFrom(app: Application, selection: CheckinPassengerSelectionFragment): CheckinSuccessActivity {
    // The airline's parameters as a first start has them (an earlier test may have fetched them): no check-in meal step.
    ConfigPreferences.updateFromResponse(AppInitResponse(null))
    selection.requireView().findViewById<View>(R.id.fragment_checkin_passenger_selection_button_continue)!!.tap()
    open<SeatActivity>(awaitStart(app, SeatActivity::class.java.name)!!).findViewById<View>(R.id.layout_toolbar_text_view_action)!!.tap()
    // The baggage step shows its button once its offers are in.
    open<BaggageActivity>(awaitStart(app, BaggageActivity::class.java.name)!!).findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.also { awaitThat { it.isShown } }.tap()
    open<CheckinSummaryActivity>(awaitStart(app, CheckinSummaryActivity::class.java.name)!!).findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()
    return open(awaitStart(app, CheckinSuccessActivity::class.java.name)!!)
}

/** A tap on the seat of that name on the seat step's map, its row scrolled into view. */
fun tapSeat(seats: SeatActivity, name: String) {
    val page = seats.supportFragmentManager.fragments.filterIsInstance<SeatFragment>().first()
    val row = ancillaries.await { page.presenter.seatRowUIModels?.indexOfFirst { it is SeatRowUIModel && it.seatUIModels.any { seat -> seat.seat.name == name } } }!!
    (page.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(row, 0)
    ancillaries.await { (page.recyclerView.findViewHolderForAdapterPosition(row) as? SeatRowViewHolder)?.findSeatByName(name)?.takeIf { it.getGlobalVisibleRect(Rect()) } }!!.tap()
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

/** The Compose nodes on screen: each shown dialog's (a bottom sheet's), then, unless [sheetsOnly], the activity window's. */
fun composeNodes(activity: Activity, sheetsOnly: Boolean = false): List<SemanticsNode> {
    val windows = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView } + listOfNotNull(activity.window.decorView.takeUnless { sheetsOnly })
    return windows.flatMap { composeNodesIn(it) }
}

/** The Compose nodes [view] draws. */
fun composeNodesIn(view: View): List<SemanticsNode> {
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
    return view.allViews.filterIsInstance<RootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }.toList()
}

/** A tap on a Compose node (its nearest clickable parent's click), as a finger on it; a disabled node takes none. */
fun SemanticsNode.tap() {
    val clickable = generateSequence(this) { it.parent }.first { SemanticsActions.OnClick in it.config }
    check(SemanticsProperties.Disabled !in clickable.config) { "the node is disabled: a user's tap does nothing" }
    clickable.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}

/** A tap on a view (its nearest clickable parent's click), as a finger on it; a disabled view or one of no size takes none. */
fun View.tap(): Boolean {
    shadowOf(Looper.getMainLooper()).idle() // the screen drawn, as a user sees it
    val target = generateSequence(this) { it.parent as? View }.firstOrNull { it.isClickable } ?: this
    check(target.isEnabled) { "the view is disabled: a user's tap does nothing: $target" }
    check(target.width > 0 && target.height > 0) { "the view has no size: a user can't see or tap it: $target" }
    return target.performClick()
}

/** Text typed into a field, as a user's keys do; a disabled field or one of no size takes none. */
fun android.widget.EditText.type(text: CharSequence) {
    shadowOf(Looper.getMainLooper()).idle() // the screen drawn, as a user sees it
    check(isEnabled) { "the field is disabled: a user can't type in it: $this" }
    check(width > 0 && height > 0) { "the field has no size: a user can't see or type in it: $this" }
    requestFocus()
    setText(text)
}

/** The toolbar's action icons (its primary action's, then its secondary one's). */
fun toolbarIcons(activity: Activity) = composeNodes(activity).filter { it.config.getOrNull(SemanticsProperties.TestTag) == "toolbarEndIcon" }
