package booking

import analytics3.Analytics
import android.app.Activity
import android.app.Application
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.analytics2.PackageTracker
import app.localization.LocalizedStrings
import checkin.composeNodes
import checkin.tap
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
 * suggestion); accepting it puts that bundle on the flight, and the summary's continue goes on with it.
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

        SearchCard.waitFor { booking.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)?.takeIf { it.isEnabled } }!!.tap()
        val offer = SearchCard.waitFor { shadowOf(booking).nextStartedActivityForResult }!!.intent
        val modal = Robolectric.buildActivity(PgsContentModalActivity::class.java, offer).setup().get()
        modal.supportFragmentManager.fragments.filterIsInstance<PrivoNexFragment>().single()
        // The sheet's approve button, tapped.
        tapText(modal, R.string.flightDetails_adpPrivoNex_accept_button)
        assertEquals(Activity.RESULT_OK, shadowOf(modal).resultCode)

        shadowOf(booking).receiveResult(offer, Activity.RESULT_OK, shadowOf(modal).resultIntent)
        val upgraded = SearchCard.waitFor { TicketInfoStore.load().departureBundle?.bundleId?.takeIf { it != chosen } }
        // The next bundle up of those the flight lists.
        val bundles = TicketInfoStore.load().departureFlight!!.fare!!.bundleList!!.map { it.bundleId }
        assertEquals(bundles[bundles.indexOf(chosen) + 1], upgraded)

        // Back on the summary, its continue goes on to the passenger page with the upgraded bundle.
        SearchCard.waitFor { booking.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)?.takeIf { it.isEnabled } }!!.tap()
        assertNotNull(SearchCard.waitFor { booking.supportFragmentManager.fragments.filterIsInstance<com.lorberix.mea.pegasus.ui.booking.passengerinfos.PassengerInfosFragment>().firstOrNull() })
        assertEquals(upgraded, TicketInfoStore.load().departureBundle?.bundleId)
    }

    @Test
    fun theShownOfferIsTrackedWithTheScreenItWasOfferedOn() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SearchCard.fill(SearchCard.esenboga, SearchCard.istanbul, LocalDate.now().plusDays(10))
        val booking = SearchCard.openBooking(app)
        SearchCard.pickFirstFlight(booking, AvailabilityDepartureFragment::class.java)
        SearchCard.pickBundle(booking, 0)
        SearchCard.waitFor { booking.supportFragmentManager.fragments.filterIsInstance<AvailabilitySummaryFragment>().firstOrNull() }

        SearchCard.waitFor { booking.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)?.takeIf { it.isEnabled } }!!.tap()
        val offer = SearchCard.waitFor { shadowOf(booking).nextStartedActivityForResult }!!.intent
        val modal = Robolectric.buildActivity(PgsContentModalActivity::class.java, offer).setup().get()
        // The sheet shows its buttons: its view event has gone out.
        assertNotNull(composeText(modal, LocalizedStrings.getString(R.string.flightDetails_adpPrivoNex_accept_button)))
        // The view event's screen, as the package tracker builds it: the booking's availability.
        assertEquals("availability", PackageTracker(Analytics).buildPackageBundle().getString("screen"))
    }

    @Test
    fun aDeclinedUpgradeGoesOnToThePassengerPage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SearchCard.fill(SearchCard.esenboga, SearchCard.istanbul, LocalDate.now().plusDays(10))
        val booking = SearchCard.openBooking(app)
        SearchCard.pickFirstFlight(booking, AvailabilityDepartureFragment::class.java)
        SearchCard.pickBundle(booking, 0)
        SearchCard.waitFor { booking.supportFragmentManager.fragments.filterIsInstance<AvailabilitySummaryFragment>().firstOrNull() }

        SearchCard.waitFor { booking.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)?.takeIf { it.isEnabled } }!!.tap()
        val offer = SearchCard.waitFor { shadowOf(booking).nextStartedActivityForResult }!!.intent
        val modal = Robolectric.buildActivity(PgsContentModalActivity::class.java, offer).setup().get()
        // The sheet's decline button, tapped.
        tapText(modal, R.string.flightDetails_adpPrivoNex_deny_button)
        shadowOf(booking).receiveResult(offer, Activity.RESULT_OK, shadowOf(modal).resultIntent)
        assertNotNull(SearchCard.waitFor { booking.supportFragmentManager.fragments.filterIsInstance<com.lorberix.mea.pegasus.ui.booking.passengerinfos.PassengerInfosFragment>().firstOrNull() })
    }
}

/** A tap on the Compose node of [activity] whose text begins with the string [text] names. */
private fun tapText(activity: Activity, text: Int) = tapText(activity, LocalizedStrings.getString(text))

/** The Compose node of [activity] whose text begins with [label], once it shows. */
private fun composeText(activity: Activity, label: String) =
    SearchCard.waitFor { composeNodes(activity).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.startsWith(label) } == true } }

/** A tap on that node. */
private fun tapText(activity: Activity, label: String) = composeText(activity, label)!!.tap()
