package membership

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.dashboard.model.ProfileMenuItemType
import app.date.DateWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.localization.LocalizedStrings
import com.renbefen.pegasus.R
import app.session.SessionManager2
import backend.Backend
import com.lorberix.mea.pegasus.ui.membership.travelhistory.TravelHistoryActivity
import managebooking.Bookings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** Travel history: the dashboard's history row lists the member's reservations with flights in the range. */
@RunWith(RobolectricTestRunner::class)
class TravelHistoryTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        Member.signOut()
        Backend.stop()
    }

    @Test
    fun theHistoryListsTheMembersReservationsInTheRange() {
        Member.signIn(app)
        val pnr = Bookings.holdAndName(app, token = SessionManager2.getToken())
        openProfile(app).onItemClicked(ProfileMenuItemType.HISTORY)
        val history = openNext(app) as TravelHistoryActivity
        // from the membership's start to today: no flight (the date selector and the title only)
        assertTrue(Backend.requests().contains("GET /member/reservations"))
        val list = history.findViewById<RecyclerView>(R.id.activity_travel_history_recycler_view_flight_list)
        assertEquals(2, list.adapter!!.itemCount)

        // a range that holds the reservation's flight, as the date picker sets it
        history.onDateRangeSelected(DateWrapper(LocalDate.now()), DateWrapper(LocalDate.now().plusDays(30)))
        idle()
        // the date selector, the title and the reservation's card
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(
            listOf(LocalizedStrings.getString(R.string.pegasusPlus_membership_travelInformation_pastFlights_nonEmptyFlightList_label)),
            texts(list.findViewHolderForAdapterPosition(1)!!.itemView)
        )
        list.scrollToPosition(2)
        idle(2)
        val card = texts(list.findViewHolderForAdapterPosition(2)!!.itemView)
        assertTrue(card.toString(), card.containsAll(listOf(pnr.pnrNo, "ESB", "IST")))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
