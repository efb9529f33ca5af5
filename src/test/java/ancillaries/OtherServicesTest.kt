package ancillaries

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.ancillary2.AncillaryScreen
import app.reservation.SsrFlowManager
import com.lorberix.mea.pegasus.ui.ssr.other.OtherSsrActivity
import com.lorberix.mea.pegasus.ui.ssr.other.OtherSsrFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The booking's other-services hub lists the services the stand-in offers the reservation. */
@RunWith(RobolectricTestRunner::class)
class OtherServicesTest {

    @After
    fun stop() = backend.Backend.stop()

    @Test
    fun theHubListsEntertainmentAndFlexButNoInsuranceForADomesticFlight() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        bookAndStore(app)
        // The baggage step goes on to the hub (BookingBaggagePresenter).
        SsrFlowManager.reservationInfo.flowType = 1
        val activity = open<OtherSsrActivity>(app, OtherSsrActivity.createIntent())
        val list = activity.supportFragmentManager.fragments.filterIsInstance<OtherSsrFragment>().single().adapter
        await { list.itemCount.takeIf { it > 0 } }
        assertEquals(
            listOf(AncillaryScreen.IfeScreen.IfeAvailableState::class.java, AncillaryScreen.FlexScreen.FlexAvailableState::class.java),
            (0 until list.itemCount).map { list[it].screen.javaClass },
        )
    }
}
