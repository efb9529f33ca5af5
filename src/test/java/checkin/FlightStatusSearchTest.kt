package checkin

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.port.model.PortContentUIModel
import com.lorberix.mea.pegasus.core.util.FlightStatusFavoriteManager
import com.renbefen.pegasus.R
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

/** Flight status: the search screen, given a route and a day, lists the flights; a flight's details and the followed flights open from the list; a followed flight is listed there. */
@RunWith(RobolectricTestRunner::class)
class FlightStatusSearchTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = backend.Backend.stop()

    /** What the port and date pickers hand back to the search screen, then its search: the result list. */
    private fun searchRoute(): FlightStatusListActivity {
        val search = open<FragmentActivity>(FlightStatusSearchActivity.createLaunchConfig().intent(app))
        val fragment = search.supportFragmentManager.fragments.filterIsInstance<FlightStatusSearchFragment>().single()
        fragment.setPorts(PortContentUIModel(portCode = "ESB"), PortContentUIModel(portCode = "IST"))
        fragment.setDepartureDate(Date.from(LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant()))
        fragment.onSearchRequested(FlightStatusSearchUiModel(searchType = FlightStatusSearchType.ROUTE))
        return open(awaitStart(app, FlightStatusListActivity::class.java.name)!!)
    }

    @Test
    fun searchingARouteListsItsFlightsAndOpensTheirDetails() {
        val list = searchRoute()
        assertTrue(list.flightStatusListUIModel.flightList.isNotEmpty())
        // A tap on the first row.
        list.recyclerViewFlightList.getChildAt(0).requireViewById<View>(R.id.list_item_flight_status_layout_item).tap()
        val detail = awaitStart(app, FlightStatusDetailActivity::class.java.name)
        assertNotNull(detail)
        open<FlightStatusDetailActivity>(detail!!)
        // The toolbar's followed flights action.
        list.presenter.openFavorites()
        assertNotNull(awaitStart(app, FlightStatusFavoritesActivity::class.java.name))
    }

    @Test
    fun aFollowedFlightIsListedAmongTheFollowedFlights() {
        val list = searchRoute()
        val flight = list.flightStatusListUIModel.flightList.first()
        // The follow button of the first row.
        list.recyclerViewFlightList.getChildAt(0)
            .requireViewById<View>(R.id.list_item_flight_status_linear_layout_follow_flight_button).tap()
        assertTrue(FlightStatusFavoriteManager.isFavorite(flight.airline + flight.flightNo, flight.scheduledDepartureDateTime!!.toLocalDate()))
        // The followed flights screen asks the stand-in for the followed flight's status and lists it.
        val favorites = open<FlightStatusFavoritesActivity>(FlightStatusFavoritesActivity.createScreenInfo().intent(app))
        val rows = favorites.requireViewById<RecyclerView>(R.id.activity_flight_status_favorites_recyclerview)
        assertTrue(awaitThat { rows.adapter!!.itemCount == 1 && rows.childCount == 1 })
        // Its row names the flight's route.
        assertTrue(rows.getChildAt(0).requireViewById<TextView>(R.id.list_item_flight_status_textview_flight_route).text.startsWith("Esenboga"))
    }
}
