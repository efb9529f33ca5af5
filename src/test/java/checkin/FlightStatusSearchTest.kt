package checkin

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.port.model.PortContentUIModel
import flightstatus.FlightStatusSearchType
import flightstatus.FlightStatusSearchUiModel
import com.lorberix.mea.pegasus.ui.flightstatus.flightlist.FlightStatusListActivity
import com.lorberix.mea.pegasus.ui.flightstatus.search.FlightStatusSearchActivity
import com.lorberix.mea.pegasus.ui.flightstatus.search.FlightStatusSearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/** Flight status: the search screen, given a route and a day, looks the flights up and opens their list. */
@RunWith(RobolectricTestRunner::class)
class FlightStatusSearchTest {

    @After
    fun stop() = backend.Backend.stop()

    @Test
    fun searchingARouteOpensTheFlightList() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        mainThreadCallbacks(app)
        val event = FlightStatusSearchActivity.createLaunchConfig()
        val intent = Intent(app, event.clazz).apply { event.bundle?.let { putExtras(it) } }
        val activity = Robolectric.buildActivity(FlightStatusSearchActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<FlightStatusSearchFragment>().single()
        // What the port and date pickers hand back to the screen.
        fragment.setPorts(PortContentUIModel(portCode = "ESB"), PortContentUIModel(portCode = "IST"))
        val day = LocalDate.now().plusDays(1)
        fragment.setDepartureDate(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant()))
        fragment.onSearchRequested(FlightStatusSearchUiModel(searchType = FlightStatusSearchType.ROUTE))
        val started = mutableListOf<String?>()
        repeat(40) {
            if (FlightStatusListActivity::class.java.name !in started) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
                generateSequence { shadowOf(app).nextStartedActivity }.forEach { started += it.component?.className }
            }
        }
        assertEquals(FlightStatusListActivity::class.java.name, started.lastOrNull())
    }
}
