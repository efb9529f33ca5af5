package booking

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.port.model.PortContentUIModel
import app.util4.DateFormatter
import com.lorberix.mea.pegasus.ui.booking.BookingActivity
import com.lorberix.mea.pegasus.ui.booking.availability.base.AvailabilityDepartureFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ticketinfo.presenter.TicketInfoStore
import java.time.Duration
import java.time.LocalDate

/** The search card's ports and date open the booking screen, whose departure list loads from the backend. */
@RunWith(RobolectricTestRunner::class)
class BookingAvailabilityTest {

    @After
    fun stop() = backend.Backend.stop()

    @Test
    fun theSearchedRouteListsItsDepartureFlights() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val date = LocalDate.now().plusDays(10)
        with(TicketInfoStore.load().fareOptions) {
            departurePort = PortContentUIModel(portName = "Esenboga", portCode = "ESB", cityName = "Ankara")
            returnPort = PortContentUIModel(portName = "Istanbul", portCode = "IST", cityName = "Istanbul")
            departureDate = DateFormatter.toDate(date)
            currentDepartureDate = date
        }
        val event = BookingActivity.buildLaunchParams("", "", true)
        val intent = Intent(app, event.clazz).putExtras(event.bundle!!)
        val activity = Robolectric.buildActivity(BookingActivity::class.java, intent).setup().get()
        fun list() = activity.supportFragmentManager.fragments
            .filterIsInstance<AvailabilityDepartureFragment>().firstOrNull()?.flightsRecyclerView
        var tries = 0
        while ((list()?.adapter?.itemCount ?: 0) == 0 && tries++ < 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        assertTrue("the departure list shows flights", (list()?.adapter?.itemCount ?: 0) > 0)
    }
}
