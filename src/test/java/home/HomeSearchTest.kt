package home

import checkin.tap
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.model3.PassengerCount
import app.port.model.PortContentUIModel
import com.lorberix.mea.pegasus.ui.booking.BookingActivity
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.lorberix.mea.pegasus.ui.dateselection.SearchFlightDateSelectionActivity
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.poc.home.presentation.HomePageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** The home page's search card: its checks, and a full search opening the booking screen. */
@RunWith(RobolectricTestRunner::class)
class HomeSearchTest {

    @After
    fun stop() = backend.Backend.stop()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun openHome(): HomePageActivity {
        val intent = HomePageActivity.createIntent().let { event ->
            android.content.Intent(app, event.clazz).putExtras(event.bundle!!)
        }
        val activity = Robolectric.buildActivity(HomePageActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun HomePageActivity.presenter() =
        (supportFragmentManager.fragments.first { it is HomePageFragment } as HomePageFragment).homePagePresenter

    @Test
    fun searchingWithoutPortsOpensNothingAndSearchingWithPortsAndDatesOpensTheBookingScreen() {
        val home = openHome()
        val presenter = home.presenter()
        presenter.onSearchCleared()
        val searchButton = home.findViewById<android.view.View>(com.renbefen.pegasus.R.id.layoutHomePageSearchFlightButtonSearch)!!
        searchButton.tap()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)

        presenter.onPortsChanged(PortContentUIModel("Istanbul Sabiha", "SAW") to PortContentUIModel("Ankara", "ESB"))
        presenter.onTabSelected(1)
        searchButton.tap()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SearchFlightDateSelectionActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)

        presenter.onDatesChanged(Date(System.currentTimeMillis() + 86_400_000L * 7) to null, false)
        // More infants than adults (as a link may bring): the passenger picker opens, whose rule refuses them.
        presenter.onPassengerCountChanged(PassengerCount(1, 0, 2, 0))
        searchButton.tap()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PgsContentModalActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)

        presenter.onPassengerCountChanged(PassengerCount(1, 0, 1, 0))
        searchButton.tap()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BookingActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
