package home

import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ancillaries.await
import ancillaries.idle
import app.checkin.CheckinSsrManager
import app.remoteconfig.RemoteConfig2
import backend.Backend
import checkin.tap
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.booking.passengerinfos.update.UpdateContactInfoActivity
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexActivity
import com.lorberix.mea.pegasus.ui.torrenor.announcement.TorreNorFlightDetailAnnouncementActivity
import com.lorberix.mea.pegasus.ui.torrenor.announcement.TorreNorFlightDetailAnnouncementFragment
import com.lorberix.mea.pegasus.ui.torrenor.main.TorreNorMainActivity
import com.lorberix.mea.pegasus.ui.torrenor.passenger.TorreNorPassengerInfoActivity
import com.lorberix.mea.pegasus.ui.torrenor.passenger.result.VelriRoResultFragment
import com.renbefen.pegasus.R
import managebooking.Bookings
import managebooking.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The older travel assistant, which the airline's parameter asks for: a ticketed reservation looked up by number
 * opens it; its "all announcements" opens the trip's announcements, its passenger information splits a passenger off.
 */
@RunWith(RobolectricTestRunner::class)
class TripAnnouncementsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun oldTravelAssistant(on: Boolean) = oldTravelAssistant(app, on)

    private fun tapOnTrip(pnrNo: String?, id: Int) = tapOnTrip(app, pnrNo, id)

    @After
    fun stop() {
        // The parameters stay in memory for the process: later tests get the current travel details screen.
        oldTravelAssistant(false)
        // The split names the check-in's reservation (a process-wide object).
        CheckinSsrManager.checkinInfo.reset()
        Backend.stop()
    }

    @Test
    fun aTicketedTripOpensItsAnnouncements() {
        oldTravelAssistant(true)
        val opened = tapOnTrip(Bookings.ticketed(app).pnrNo, R.id.layoutTorreNorDetailTextViewAllAnnouncements)
        assertEquals(TorreNorFlightDetailAnnouncementActivity::class.java.name, opened?.component?.className)

        val announcements = Robolectric.buildActivity(TorreNorFlightDetailAnnouncementActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = announcements.supportFragmentManager.fragments.filterIsInstance<TorreNorFlightDetailAnnouncementFragment>().single()
            .recyclerViewTorreNorAnnouncements
        // A domestic flight's guidance: check-in, bag drop, liquids, arrival, pets and wheelchairs (no passport rules).
        assertEquals(6, list.adapter?.itemCount)
    }

    /** The trip's passenger information separates a ticked passenger of a two-passenger reservation into a new reservation. */
    @Test
    fun aPassengerTickedOnTheTripsPassengerInformationIsSplitOff() {
        oldTravelAssistant(true)
        val pnr = Bookings.ticketed(app, adults = 2)
        val activity = Robolectric.buildActivity(TorreNorPassengerInfoActivity::class.java,
            tapOnTrip(pnr.pnrNo, R.id.layoutTorreNorDetailTextViewPassengerInfo)).setup().visible().get()
        idle()
        val rows = activity.findViewById<RecyclerView>(R.id.layout_travel_assistant_passenger_separation_recycler_view)!!
        assertEquals(2, rows.childCount)
        assertTrue("a passenger's row shows", rows.getChildAt(1).height > 0)

        // The second passenger is ticked, and the separation confirmed on its warning.
        rows.getChildAt(1).findViewById<View>(R.id.list_item_separate_passenger_checkbox_adult)!!.tap()
        activity.findViewById<View>(R.id.fragment_travel_assistant_passenger_info_button_separate)!!.tap()
        idle()
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<GeneralDialogFragment>().single()
            .requireView().findViewById<View>(R.id.fragment_dialog_general_button_primary)!!.tap()

        assertNotNull("the result screen opens", await { activity.supportFragmentManager.fragments.filterIsInstance<VelriRoResultFragment>().firstOrNull() })
        val split = Backend.server.state.bookings.values.single { it.parentPnrId == pnr.pnrId }
        assertEquals(listOf("Ada"), Backend.server.state.booking(pnr.pnrId)!!.passengers.map { it.name })
        assertEquals(listOf("Grace"), split.passengers.map { it.name })
        assertEquals("TK", split.status)
    }

    /** The trip's contact information saves a new e-mail address on the reservation. */
    @Test
    fun aNewContactEmailIsSavedFromTheTrip() {
        oldTravelAssistant(true)
        val pnr = Bookings.ticketed(app)
        val screen = Robolectric.buildActivity(UpdateContactInfoActivity::class.java,
            tapOnTrip(pnr.pnrNo, R.id.layoutTorreNorDetailTextViewContactInfo)).setup().visible().get()
        idle()
        val email = screen.findViewById<PGSInputView>(R.id.fragment_update_contact_info_input_view_email)!!
        // The form shows on the screen (the phone number's underline once filled it and pushed the e-mail below).
        assertTrue("the e-mail field shows", email.width > 0 && email.getGlobalVisibleRect(Rect()))
        email.setText("ada@lovelace.example")
        idle()
        screen.findViewById<View>(R.id.fragment_update_contact_info_button_save_changes)!!.tap()
        idle()
        assertEquals("ada@lovelace.example", Backend.server.state.booking(pnr.pnrId)!!.contactEmail)
    }
}

/** The app's parameters, fetched again until the older travel assistant is [on] or not. */
fun oldTravelAssistant(app: Application, on: Boolean) {
    Backend.start(app)
    Backend.setParameter("DISPLAY_TA_OLD_VERSION_ANDROID", on.toString())
    RemoteConfig2.fetchParameters(app)
    repeat(100) {
        if (RemoteConfig2.isDisplayTaOldVersionAndroid != on) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }
    assertEquals(on, RemoteConfig2.isDisplayTaOldVersionAndroid)
}

/** Looks the ticketed reservation up by number and Lovelace, as the manage-booking link does, and taps [id] (its [nth] shown view) on its travel assistant once the trip has come. */
fun tapOnTrip(app: Application, pnrNo: String?, id: Int, nth: Int = 0): Intent? = tapOnAssistant(app, tripIntent(app, pnrNo), id, nth)

/** The travel assistant the lookup of the ticketed reservation by number and Lovelace opens. */
fun tripIntent(app: Application, pnrNo: String?): Intent {
    val event = ObteMexActivity.buildDestination(23, pnrNo, "Lovelace")
    val lookup = Robolectric.buildActivity(ObteMexActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
    lookup.findViewById<android.view.View>(R.id.pnr_search_button_search)!!.tap()
    val next = settle(app)
    assertEquals(TorreNorMainActivity::class.java.name, next?.component?.className)
    return next!!
}

/** Opens the travel assistant [trip] and taps [id] (its [nth] shown view) once the trip has come; what that opened. */
fun tapOnAssistant(app: Application, trip: Intent, id: Int, nth: Int = 0): Intent? {
    val assistant = Robolectric.buildActivity(TorreNorMainActivity::class.java, trip).setup().get()
    var opened: Intent? = null
    for (wait in 1..100) {
        // The trip's views (its services among them) fill in once the stand-in's answers have come.
        assistant.window.decorView.allViews.filter { it.id == id && it.isShown }.elementAtOrNull(nth)?.tap()
        opened = shadowOf(app).nextStartedActivity ?: run {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            shadowOf(app).nextStartedActivity
        }
        if (opened != null) break
    }
    return opened
}
