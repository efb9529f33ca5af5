package membership

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.addpoint.result.AddPointResultModel
import app.dashboard.model.ProfileMenuItemType
import backend.Backend
import com.lorberix.mea.pegasus.ui.membership.pointadd.add.AddPointFragment
import managebooking.Bookings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Claiming points for a flight: the dashboard's add-flight page sends a reservation the member is on. */
@RunWith(RobolectricTestRunner::class)
class AddFlightPointsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        Member.signOut()
        Backend.stop()
    }

    @Test
    fun aReservationNotFlownYetEarnsNothing() {
        val member = Member.signIn(app)
        // Ada Lovelace's reservation, bought without signing in
        val pnr = Bookings.ticketed(app)
        openProfile(app).onItemClicked(ProfileMenuItemType.POINT_ADD)
        val page = openNext(app).supportFragmentManager.fragments.filterIsInstance<AddPointFragment>().single()
        page.viewModel.pnrInput.setText(pnr.pnrNo!!)
        idle(2)
        // the page's continue
        page.viewModel.loadOtpRequirement()
        idle()
        // the result page opens with the reservation's flight, not credited: it has not flown yet
        val result = shadowOf(app).nextStartedActivity.getParcelableExtra<AddPointResultModel>("KEY_UI_MODEL")!!
        val flight = result.results.single()
        assertEquals("ESB" to "IST", flight.originPort to flight.destinationPort)
        val passenger = flight.passengerList.single()
        assertEquals(null to "backend_points_not_flown_message", passenger.processStatus to passenger.processStatusText?.key)
        assertEquals(100, Backend.pointsOf(member.id)!!.toInt())
    }
}
