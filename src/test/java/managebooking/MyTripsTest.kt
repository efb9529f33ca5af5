package managebooking

import checkin.tap
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.addpoint.result.AddPointResultModel
import app.obtemex.ObteMexFlightItemUiModel
import app.session.SessionManager2
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexActivity
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexFragment
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.lorberix.mea.pegasus.ui.flightdetails.FlightDetailsFragment
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.reservationdetails.ReservationDetailActivity
import com.lorberix.mea.pegasus.ui.torrenor.main.TorreNorMainActivity
import com.lorberix.mea.pegasus.ui.booking.passengerinfos.update.UpdateContactInfoActivity
import app.remoteconfig.RemoteConfig2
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

/** My trips: a signed-in member's reservations on the home screen's my-flights tab, and what a trip opens. */
@RunWith(RobolectricTestRunner::class)
class MyTripsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        Member.signOut()
        backend.Backend.stop()
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        Thread.sleep(100)
    }

    /** Opens the home's my-flights tab; its upcoming page lists the member's reservations by number, and its first flight is tapped. */
    private fun tapFirstUpcomingTrip(): Pair<List<String?>, Intent?> {
        val event = HomePageActivity.createIntent()
        val home = Robolectric.buildActivity(HomePageActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        home.findViewById<android.view.View>(R.id.navigationMyFlightsTab)!!.tap()
        var upcoming: ObteMexFragment? = null
        for (i in 1..40) {
            idle()
            upcoming = home.supportFragmentManager.fragments.filterIsInstance<ObteMexFragment>().firstOrNull { it.isResumed }
            if ((upcoming?.uiModel8?.listUIModels?.size ?: 0) > 0) break
        }
        val listed = upcoming!!.uiModel8.listUIModels.map { (it as ObteMexFlightItemUiModel).pnrInfo?.pnr }
        val list = upcoming.requireView().findViewById<RecyclerView>(R.id.fragment_search_pnr_recycler_view)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).findViewById<LinearLayout>(R.id.layoutMyFlightsCardLinearFlightItemContainer)!!.getChildAt(0).tap()
        return listed to settle(app)
    }

    @Test
    fun aMembersUnpaidReservationIsListedOnMyFlightsAndOpensItsDetails() {
        Member.signIn(app)
        val held = Bookings.holdAndName(app, token = SessionManager2.token)
        val (listed, next) = tapFirstUpcomingTrip()
        assertEquals(listOf(held.pnrNo), listed)
        assertEquals(ReservationDetailActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun aMembersTicketedTripOpensTheFlightDetailsWithTheTripReadFromTheBackend() {
        Member.signIn(app)
        Bookings.ticketed(app, token = SessionManager2.token)
        val next = tapFirstUpcomingTrip().second!!
        val modal = Robolectric.buildActivity(PgsContentModalActivity::class.java, next).setup().get()
        val details = modal.supportFragmentManager.fragments.filterIsInstance<FlightDetailsFragment>().single()
        repeat(200) { if (details.viewModel.uiState.value.travelDetailsResponse == null) idle() }
        // The trip screen asked the stand-in for the flight's details (POST /travel) and holds them.
        val trip = details.viewModel.uiState.value.travelDetailsResponse!!
        assertEquals("TK", trip.pnrInfo.status)
        assertEquals(details.uiModel.flightList!!.single().segmentId, trip.flightDetails.segmentId)
        // Its flight card shows them: the ports and the reservation's number.
        val card = details.viewModel.uiState.value.flightDetailsCardOptions!!
        assertEquals(trip.flightDetails.departureLocation?.portCode, card.departurePortCode)
        assertEquals(trip.pnrInfo.pnrNo, card.pnrAreaOptions?.pnrNo)
    }

    @Test
    fun withTheAirlinesParametersATicketedTripOpensTheTravelAssistantWhoseContactRowOpensTheContactChange() {
        Member.signIn(app)
        Bookings.ticketed(app, token = SessionManager2.token)
        // The airline's parameters as the app's start fetches them: its trip screen is the travel assistant.
        RemoteConfig2.fetchParameters(app)
        repeat(100) { if (!RemoteConfig2.isDisplayTaOldVersionAndroid) idle() }
        val trip = tapFirstUpcomingTrip().second!!
        assertEquals(TorreNorMainActivity::class.java.name, trip.component?.className)
        val opened = home.tapOnAssistant(app, trip, R.id.layoutTorreNorDetailTextViewContactInfo)
        assertEquals(UpdateContactInfoActivity::class.java.name, opened?.component?.className)
    }

    @Test
    fun aReservationTheMemberLooksUpIsAddedToMyTripsFromItsDetails() {
        Member.signIn(app)
        // Ada Lovelace's reservation, made without signing in: not among her trips yet
        val held = Bookings.holdAndName(app)
        val event = ObteMexActivity.buildDestination(23, held.pnrNo, "Lovelace")
        val lookup = Robolectric.buildActivity(ObteMexActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        lookup.findViewById<android.view.View>(R.id.pnr_search_button_search)!!.tap()
        val details = Robolectric.buildActivity(ReservationDetailActivity::class.java, settle(app)).setup().get()
        settle(app)
        // The details' add-flight card sends the reservation to the member's account (POST /member/flight).
        details.findViewById<android.view.View>(R.id.layoutReservationDetailOptionalAddFlightCardView)!!.tap()
        val result = settle(app)!!.getParcelableExtra<AddPointResultModel>("KEY_UI_MODEL")!!
        // Unticketed, it earns nothing but is added.
        assertEquals("backend_points_added_message", result.results.single().passengerList.single().processStatusText?.key)
        assertEquals(listOf(held.pnrNo), tapFirstUpcomingTrip().first)
    }
}
