package search

import checkin.tap
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.port.model.PortContentUIModel
import app.util4.DateFormatter
import com.lorberix.mea.pegasus.ui.dateselection.SearchFlightDateSelectionActivity
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.poc.home.presentation.HomePageFragment
import com.lorberix.mea.pegasus.ui.portselection.PortSelectionActivity
import com.lorberix.mea.pegasus.ui.portselection.PortSelectionFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ticketinfo.presenter.TicketInfoStore
import java.time.Duration
import java.time.LocalDate

/** The search card's pickers: the port picker over the stand-in's port matrix, and the date picker. */
@RunWith(RobolectricTestRunner::class)
class SearchPickersTest {

    @After
    fun stop() = backend.Backend.stop()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun openHome(): HomePageActivity {
        val event = HomePageActivity.createIntent()
        val home = Robolectric.buildActivity(HomePageActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    private fun HomePageActivity.presenter() =
        (supportFragmentManager.fragments.first { it is HomePageFragment } as HomePageFragment).homePagePresenter

    @Test
    fun thePortPickerListsThePortMatrixAndHandsBackTheTwoPortsPicked() {
        val home = openHome()
        home.presenter().openPortSelection(true)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(PortSelectionActivity::class.java.name, started?.component?.className)

        val picker = Robolectric.buildActivity(PortSelectionActivity::class.java, started).setup().get()
        // The departure field has the focus and shows a placeholder until the ports are in and the
        // picker writes the current departure (if any) into it: then the user types a port's code into it.
        val fragment = picker.supportFragmentManager.fragments.filterIsInstance<PortSelectionFragment>().single()
        val placeholder = app.getString(com.renbefen.pegasus.R.string.general_placeHolder_label)
        waitFor { (fragment.requireView().findFocus() as? android.widget.EditText)?.takeIf { it.text.toString() != placeholder } }!!.setText("ESB")
        val list = recyclerIn(fragment.requireView())!!
        tapPort(list, "ESB")
        tapPort(list, "IST")

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val (from, to) = PortSelectionActivity.parseResultPorts(shadowOf(picker).resultIntent.extras)
        assertEquals("ESB" to "IST", from.portCode to to.portCode)
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        idle()
        assertEquals("the card takes the ports", "IST", TicketInfoStore.load().fareOptions.returnPort?.portCode)
    }

    @Test
    fun theDatePickerHandsBackTheRoundTripDatesToTheSearchCard() {
        val home = openHome()
        val presenter = home.presenter()
        // A search card left by an earlier (flexible) search starts cleared.
        presenter.onSearchCleared()
        presenter.onPortsChanged(PortContentUIModel("Esenboga", "ESB") to PortContentUIModel("Istanbul", "IST"))
        presenter.onTabSelected(0)
        home.findViewById<android.view.View>(com.renbefen.pegasus.R.id.layoutHomePageSearchFlightButtonSearch)!!.tap()
        idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SearchFlightDateSelectionActivity::class.java.name, started?.component?.className)

        val picker = Robolectric.buildActivity(SearchFlightDateSelectionActivity::class.java, started).setup().get()
        assertEquals("no confirming before both dates", false, picker.confirmButton.isEnabled)
        val departure = LocalDate.now().plusDays(5)
        // What the calendar's date listener hands the presenter for each tapped day.
        picker.presenter.onDateSelected(DateFormatter.toDate(departure)!!)
        picker.presenter.onDateSelected(DateFormatter.toDate(departure.plusDays(4))!!)
        picker.confirmButton.tap()
        idle()

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val result = SearchFlightDateSelectionActivity.getResultModel(shadowOf(picker).resultIntent)
        assertEquals(departure.plusDays(4), DateFormatter.toLocalDate(result!!.returnDate!!))
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        idle()
        assertEquals("the card takes the dates", departure.plusDays(4), TicketInfoStore.load().fareOptions.currentReturnDate)
    }

    /** Taps the row of the port with [code] among the rows the list shows (from the port matrix). */
    private fun tapPort(list: RecyclerView, code: String) {
        val position = waitFor {
            (list.adapter as app.cards.DiffListAdapter<*, *>).currentList
                .indexOfFirst { it is PortContentUIModel && it.portCode == code }.takeIf { it >= 0 }
        }
        assertNotNull("$code is listed", position)
        list.scrollToPosition(position!!)
        waitFor { list.findViewHolderForAdapterPosition(position) }!!.itemView.tap()
        idle()
    }

    private fun recyclerIn(view: android.view.View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recyclerIn(view.getChildAt(it)) }
        else -> null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    private fun <T> waitFor(get: () -> T?): T? {
        repeat(200) {
            get()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(100)
        }
        return get()
    }
}
