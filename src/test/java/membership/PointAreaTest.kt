package membership

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import ancillaries.await
import ancillaries.bookAndStore
import ancillaries.open
import api.dto.AppInitResponse
import app.flow2.ConfigPreferences
import app.reservation.SsrFlowManager
import app.settings.AppSettings
import app.startup2.AppInitFacade
import backend.Backend
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import androidx.compose.ui.semantics.SemanticsProperties
import availability3.AvailabilityAdapter
import availability3.AvailabilityFlightUIModel
import booking.SearchCard
import checkin.composeNodes
import checkin.tap
import com.lorberix.mea.pegasus.ui.booking.availability.base.AvailabilityDepartureFragment
import java.time.LocalDate
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A member who chose points on the flight list sees the point area on the services steps' bar, where
 * the airline's parameters the start fetches display the point switch (displayBolPuanSwitch).
 */
@RunWith(RobolectricTestRunner::class)
class PointAreaTest {

    @After
    fun stop() {
        ConfigPreferences.updateFromResponse(AppInitResponse(null))
        AppSettings.reset()
        Member.signOut()
        Backend.stop()
    }

    @Test
    fun theSeatStepsBarShowsThePointAreaToAMemberPayingWithPoints() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Member.signIn(app)
        AppInitFacade.fetchConfig(0)
        await { ConfigPreferences.isDisplayBolPuanSwitch.takeIf { it } }
        bookAndStore(app)
        // As the booking flow leaves it (flow 1), with the flight list's point switch on.
        SsrFlowManager.reservationInfo.flowType = 1
        AppSettings.setBolPuanSelected(true)
        val seats = open<SeatActivity>(app, SeatActivity.createIntent())
        val area = seats.findViewById<View>(R.id.layoutPointSwitchAvailabilityContainer)!!
        assertTrue("the bar shows the point area", await { area.isShown.takeIf { it } } == true)
    }

    @Test
    fun theFlightListsPointSwitchPricesItsFlightsInPoints() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Member.signIn(app)
        AppInitFacade.fetchConfig(0)
        await { ConfigPreferences.isDisplayBolPuanSwitch.takeIf { it } }
        SearchCard.fill(SearchCard.esenboga, SearchCard.istanbul, LocalDate.now().plusDays(10))
        val booking = SearchCard.openBooking(app)
        val prices = { booking.supportFragmentManager.fragments.filterIsInstance<AvailabilityDepartureFragment>().firstOrNull()
            ?.let { (it.flightsRecyclerView.adapter as AvailabilityAdapter).items.filterIsInstance<AvailabilityFlightUIModel>() }
            ?.mapNotNull { it.getPriceInfo() }?.takeIf { it.isNotEmpty() } }
        // Money alone, until the member turns the point switch on: then points alone.
        assertTrue(await(prices)!!.all { it.ffAmount.signum() == 0 && it.amount.signum() > 0 })
        await { composeNodes(booking).firstOrNull { "Pegasus plus membership point status rich point hint label" in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { t -> t.text } } }!!.tap()
        assertNotNull(await { prices()?.takeIf { it.all { p -> p.ffAmount.signum() > 0 && p.amount.signum() == 0 } } })
    }
}
