package checkin

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.port.model.PortContentUIModel
import com.lorberix.mea.pegasus.ui.flightstatus.favorites.FlightStatusFavoritesActivity
import com.lorberix.mea.pegasus.ui.flightstatus.flightdetails.FlightStatusDetailActivity
import com.lorberix.mea.pegasus.ui.flightstatus.flightlist.FlightStatusListActivity
import com.lorberix.mea.pegasus.ui.flightstatus.search.FlightStatusSearchActivity
import com.lorberix.mea.pegasus.ui.flightstatus.search.FlightStatusSearchFragment
import flightstatus.FlightStatusSearchType
import flightstatus.FlightStatusSearchUiModel
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/** Flight status: the search screen, given a route and a day, lists the flights; a flight's details and the followed flights open from the list. */
@RunWith(RobolectricTestRunner::class)
class FlightStatusSearchTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = backend.Backend.stop()

    @Test
    fun searchingARouteListsItsFlightsAndOpensTheirDetails() {
        val search = open<FragmentActivity>(FlightStatusSearchActivity.createLaunchConfig().intent(app))
        val fragment = search.supportFragmentManager.fragments.filterIsInstance<FlightStatusSearchFragment>().single()
        // What the port and date pickers hand back to the screen.
        fragment.setPorts(PortContentUIModel(portCode = "ESB"), PortContentUIModel(portCode = "IST"))
        fragment.setDepartureDate(Date.from(LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant()))
        fragment.onSearchRequested(FlightStatusSearchUiModel(searchType = FlightStatusSearchType.ROUTE))
        val list = open<FlightStatusListActivity>(awaitStart(app, FlightStatusListActivity::class.java.name)!!)
        assertTrue(list.flightStatusListUIModel.flightList.isNotEmpty())
        // A row's details action.
        list.onFlightDetailsRequested(list.flightStatusListUIModel.flightList.first())
        val detail = awaitStart(app, FlightStatusDetailActivity::class.java.name)
        assertNotNull(detail)
        open<FlightStatusDetailActivity>(detail!!)
        // The toolbar's followed flights action.
        list.presenter.openFavorites()
        assertNotNull(awaitStart(app, FlightStatusFavoritesActivity::class.java.name))
    }
}
