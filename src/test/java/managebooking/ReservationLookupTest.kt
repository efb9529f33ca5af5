package managebooking

import checkin.tap
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.ViewSwitcher
import androidx.test.core.app.ApplicationProvider
import app.reservationdetails.di.ReservationDetailState
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexActivity
import com.lorberix.mea.pegasus.ui.reservationdetails.ReservationDetailActivity
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Manage booking: a reservation looked up by its number and surname opens its details. */
@RunWith(RobolectricTestRunner::class)
class ReservationLookupTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = backend.Backend.stop()

    @Test
    fun anUnpaidReservationFoundByNumberAndSurnameOpensItsDetails() {
        val held = Bookings.holdAndName(app)
        // The manage-booking link's destination: the lookup, filled with the reservation's number and surname.
        val event = ObteMexActivity.buildDestination(23, held.pnrNo, "Lovelace")
        val lookup = Robolectric.buildActivity(ObteMexActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        lookup.findViewById<android.view.View>(R.id.pnr_search_button_search)!!.tap()
        val next = settle(app)
        assertEquals(ReservationDetailActivity::class.java.name, next?.component?.className)
        // An unpaid reservation shows its optional (not yet ticketed) state.
        val details = Robolectric.buildActivity(ReservationDetailActivity::class.java, next).setup().get()
        settle(app)
        val state = details.findViewById<ViewSwitcher>(R.id.activityReservationDetailViewSwitcher)!!
        assertEquals(ReservationDetailState.OPTIONAL.ordinal, state.displayedChild)
    }

    @Test
    fun aSurnameNotOnTheReservationOpensNothingAndShowsTheError() {
        val held = Bookings.holdAndName(app)
        val event = ObteMexActivity.buildDestination(23, held.pnrNo, "Babbage")
        val lookup = Robolectric.buildActivity(ObteMexActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        lookup.findViewById<android.view.View>(R.id.pnr_search_button_search)!!.tap()
        assertNull(settle(app))
        // The lookup screen shows the backend's error in its own dialog.
        val dialogs = lookup.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        assertTrue(dialogs.any { it is GeneralDialogFragment && it.tag == "tagSecuredPnrDetails" })
    }
}

/** Lets the main looper run, and the backend's answers arrive, until the next screen starts (or about 6 s pass). */
fun settle(app: Application): Intent? {
    repeat(200) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        shadowOf(app).nextStartedActivity?.let { return it }
    }
    return null
}
