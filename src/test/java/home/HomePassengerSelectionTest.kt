package home

import checkin.tap
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import ticketinfo.presenter.TicketInfoStore

/** The home search card's passenger row: its picker, and the count it hands back to the card. */
@RunWith(RobolectricTestRunner::class)
class HomePassengerSelectionTest {

    @After
    fun stop() {
        TicketInfoStore.clear()
        backend.Backend.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The home screen, its passenger row tapped, and the picker that opens. */
    private fun openPicker(): Triple<HomePageActivity, Intent, PgsContentModalActivity> {
        val event = HomePageActivity.createIntent()
        val home = Robolectric.buildActivity(HomePageActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        idle()
        home.findViewById<View>(R.id.layoutHomePageSearchFlightPassengerList)!!.tap()
        idle()
        val started = shadowOf(home).nextStartedActivityForResult!!.intent
        val picker = Robolectric.buildActivity(PgsContentModalActivity::class.java, started).setup().get()
        idle()
        return Triple(home, started, picker)
    }

    /** Taps the increase button of the picker's row [row] (adult, child, infant, soldier). */
    private fun PgsContentModalActivity.increase(row: Int) {
        val list = findViewById<RecyclerView>(R.id.homePassengerSelectionRecyclerViewSelections)!!
        // The rows come from the list's differ, off the main thread.
        repeat(50) {
            if ((list.adapter?.itemCount ?: 0) <= row) { Thread.sleep(100); idle() }
        }
        // The picker lays its rows out itself, each as high as its content, all of them on screen.
        fun rowView(): View {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val view = list.findViewHolderForAdapterPosition(row)?.itemView
            assertTrue("row $row laid out in the list", view != null && view.height > 0 && view.bottom <= list.height)
            val plus = view!!.findViewById<View>(R.id.itemPassengerSelectionImageButtonIncrease)
            assertTrue("the row's + shows", plus.isShown && plus.width > 0)
            return view
        }
        fun amount() = rowView().findViewById<TextView>(R.id.itemPassengerSelectionTextViewAmount).text.toString()
        val before = amount()
        rowView().findViewById<View>(R.id.itemPassengerSelectionImageButtonIncrease).tap()
        // The row counts from the amount it was bound with: the next tap waits for the new amount.
        repeat(50) { if (amount() == before) { Thread.sleep(100); idle() } }
    }

    @Test
    fun anAddedAdultComesBackToTheSearchCard() {
        val (home, started, picker) = openPicker()
        val adults = TicketInfoStore.load().fareOptions.passengerCount.adultCount
        picker.increase(0)
        picker.findViewById<View>(R.id.homePassengerSelectionButtonSelect)!!.tap()
        idle()

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        idle()
        assertEquals(adults + 1, TicketInfoStore.load().fareOptions.passengerCount.adultCount)
    }

    @Test
    fun moreInfantsThanAdultsAreRefused() {
        val (_, _, picker) = openPicker()
        // One infant more than the adults the search holds.
        repeat(TicketInfoStore.load().fareOptions.passengerCount.adultCount + 1) { picker.increase(2) }
        picker.findViewById<View>(R.id.homePassengerSelectionButtonSelect)!!.tap()
        idle()

        assertFalse("the picker stays open", picker.isFinishing)
        assertTrue(picker.findViewById<TextView>(R.id.homePassengerSelectionTextViewError)!!.text.isNotBlank())
    }
}
