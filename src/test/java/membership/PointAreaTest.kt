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
import org.junit.Assert.assertTrue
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
}
