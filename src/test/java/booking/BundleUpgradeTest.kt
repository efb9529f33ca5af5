package booking

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.lorberix.mea.pegasus.ui.booking.availability.base.AvailabilityDepartureFragment
import com.lorberix.mea.pegasus.ui.booking.availability.summary.AvailabilitySummaryFragment
import com.lorberix.mea.pegasus.ui.booking.privoNex.PrivoNexFragment
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ticketinfo.presenter.TicketInfoStore
import java.time.LocalDate

/**
 * The summary's continue on a bundle below the highest offers the next bundle up (the backend's
 * suggestion); accepting it puts that bundle on the flight.
 */
@RunWith(RobolectricTestRunner::class)
class BundleUpgradeTest {

    @After
    fun stop() = backend.Backend.stop()

    @Test
    fun anAcceptedUpgradePutsTheSuggestedBundleOnTheFlight() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SearchCard.fill(SearchCard.esenboga, SearchCard.istanbul, LocalDate.now().plusDays(10))
        val booking = SearchCard.openBooking(app)
        SearchCard.pickFirstFlight(booking, AvailabilityDepartureFragment::class.java)
        SearchCard.pickBundle(booking, 0)
        SearchCard.waitFor { booking.supportFragmentManager.fragments.filterIsInstance<AvailabilitySummaryFragment>().firstOrNull() }
        val chosen = TicketInfoStore.load().departureBundle!!.bundleId

        booking.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.performClick()
        val offer = SearchCard.waitFor { shadowOf(booking).nextStartedActivityForResult }!!.intent
        val modal = Robolectric.buildActivity(PgsContentModalActivity::class.java, offer).setup().get()
        val upgrade = modal.supportFragmentManager.fragments.filterIsInstance<PrivoNexFragment>().single()
        // The sheet's approve button.
        upgrade.onUpgradeButtonClick()
        assertEquals(Activity.RESULT_OK, shadowOf(modal).resultCode)

        shadowOf(booking).receiveResult(offer, Activity.RESULT_OK, shadowOf(modal).resultIntent)
        val upgraded = SearchCard.waitFor { TicketInfoStore.load().departureBundle?.bundleId?.takeIf { it != chosen } }
        // The next bundle up of those the flight lists.
        val bundles = TicketInfoStore.load().departureFlight!!.fare!!.bundleList!!.map { it.bundleId }
        assertEquals(bundles[bundles.indexOf(chosen) + 1], upgraded)
    }

    @Test
    fun aDeclinedUpgradeGoesOnToThePassengerPage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SearchCard.fill(SearchCard.esenboga, SearchCard.istanbul, LocalDate.now().plusDays(10))
        val booking = SearchCard.openBooking(app)
        SearchCard.pickFirstFlight(booking, AvailabilityDepartureFragment::class.java)
        SearchCard.pickBundle(booking, 0)
        SearchCard.waitFor { booking.supportFragmentManager.fragments.filterIsInstance<AvailabilitySummaryFragment>().firstOrNull() }

        booking.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.performClick()
        val offer = SearchCard.waitFor { shadowOf(booking).nextStartedActivityForResult }!!.intent
        val modal = Robolectric.buildActivity(PgsContentModalActivity::class.java, offer).setup().get()
        // The sheet's decline button.
        modal.supportFragmentManager.fragments.filterIsInstance<PrivoNexFragment>().single().onProceedWithCurrentButtonClick()
        shadowOf(booking).receiveResult(offer, Activity.RESULT_OK, shadowOf(modal).resultIntent)
        assertNotNull(SearchCard.waitFor { booking.supportFragmentManager.fragments.filterIsInstance<com.lorberix.mea.pegasus.ui.booking.passengerinfos.PassengerInfosFragment>().firstOrNull() })
    }
}
