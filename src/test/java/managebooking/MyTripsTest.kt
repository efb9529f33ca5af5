package managebooking

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import app.session.SessionManager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexFragment
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.reservationdetails.ReservationDetailActivity
import com.renbefen.pegasus.R
import membership.Member
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** My trips: a signed-in member's reservations on the home screen's my-flights tab. */
@RunWith(RobolectricTestRunner::class)
class MyTripsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        Member.signOut()
        backend.Backend.stop()
    }

    @Test
    fun aMembersUnpaidReservationIsListedOnMyFlightsAndOpensItsDetails() {
        Member.signIn(app)
        val held = Bookings.holdAndName(app, token = SessionManager2.token)
        val event = HomePageActivity.createIntent()
        val home = Robolectric.buildActivity(HomePageActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        home.findViewById<BottomNavigationView>(R.id.activityHomeBottomNavigationBar)!!.selectedItemId = R.id.navigationMyFlightsTab
        // The upcoming flights page asks the stand-in for the member's reservations and lists them.
        var upcoming: ObteMexFragment? = null
        for (i in 1..40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(50)
            upcoming = home.supportFragmentManager.fragments.filterIsInstance<ObteMexFragment>().firstOrNull { it.isResumed }
            if ((upcoming?.uiModel8?.listUIModels?.size ?: 0) > 0) break
        }
        val rows = upcoming!!.uiModel8.listUIModels
        assertEquals(listOf(held.pnrNo), rows.map { (it as app.obtemex.ObteMexFlightItemUiModel).pnrInfo?.pnr })
        // Its flight, tapped, opens the reservation's details.
        val list = upcoming!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.fragment_search_pnr_recycler_view)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).findViewById<LinearLayout>(R.id.layoutMyFlightsCardLinearFlightItemContainer)!!.getChildAt(0).performClick()
        assertEquals(ReservationDetailActivity::class.java.name, settle(app)?.component?.className)
    }
}
