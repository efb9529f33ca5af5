package home

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.remoteconfig.RemoteConfig2
import backend.Backend
import com.lorberix.mea.pegasus.ui.common.PGSPnrSearchView
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexActivity
import com.lorberix.mea.pegasus.ui.torrenor.announcement.TorreNorFlightDetailAnnouncementActivity
import com.lorberix.mea.pegasus.ui.torrenor.announcement.TorreNorFlightDetailAnnouncementFragment
import com.lorberix.mea.pegasus.ui.torrenor.main.TorreNorMainActivity
import com.renbefen.pegasus.R
import managebooking.Bookings
import managebooking.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A trip's announcements: with the airline's parameter asking for the older travel assistant, a ticketed
 * reservation looked up by number opens it, and its "all announcements" opens the trip's announcements.
 */
@RunWith(RobolectricTestRunner::class)
class TripAnnouncementsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The app's parameters, fetched again until the older travel assistant is [on] or not. */
    private fun oldTravelAssistant(on: Boolean) {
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

    private fun settleBriefly(): Intent? {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return shadowOf(app).nextStartedActivity
    }

    @After
    fun stop() {
        // The parameters stay in memory for the process: later tests get the current travel details screen.
        oldTravelAssistant(false)
        Backend.stop()
    }

    @Test
    fun aTicketedTripOpensItsAnnouncements() {
        oldTravelAssistant(true)
        val ticketed = Bookings.ticketed(app)
        val event = ObteMexActivity.buildDestination(23, ticketed.pnrNo, "Lovelace")
        val lookup = Robolectric.buildActivity(ObteMexActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        lookup.findViewById<PGSPnrSearchView>(R.id.fragment_search_pnr_search_view)!!.onClickSearch()
        val next = settle(app)
        assertEquals(TorreNorMainActivity::class.java.name, next?.component?.className)

        val assistant = Robolectric.buildActivity(TorreNorMainActivity::class.java, next).setup().get()
        // "All announcements" opens them once the trip's travel details have come.
        val all = assistant.findViewById<android.view.View>(R.id.layoutTorreNorDetailTextViewAllAnnouncements)!!
        var opened: Intent? = null
        for (wait in 1..100) {
            all.performClick()
            opened = shadowOf(app).nextStartedActivity ?: settleBriefly()
            if (opened != null) break
        }
        assertEquals(TorreNorFlightDetailAnnouncementActivity::class.java.name, opened?.component?.className)

        val announcements = Robolectric.buildActivity(TorreNorFlightDetailAnnouncementActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = announcements.supportFragmentManager.fragments.filterIsInstance<TorreNorFlightDetailAnnouncementFragment>().single()
            .recyclerViewTorreNorAnnouncements
        // A domestic flight's guidance: check-in, bag drop, liquids, arrival, pets and wheelchairs (no passport rules).
        assertEquals(6, list.adapter?.itemCount)
    }
}
