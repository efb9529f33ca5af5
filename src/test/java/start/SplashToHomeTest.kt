package start

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.gate.FlowGate
import app.root.RootDetector
import checkin.tap
import com.lorberix.mea.pegasus.ui.booking.BookingActivity
import com.lorberix.mea.pegasus.ui.flexiblesearch.FlexibleSearchActivity
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.onboarding.NewUserOnboardingActivity
import com.lorberix.mea.pegasus.ui.splash.SplashActivity
import com.renbefen.pegasus.R
import deeplink.DeepLinkKeyword
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The launcher intent reaches the home screen through the app's own navigation. A host that counts
 * as rooted (su on the PATH, a writable /etc) gets the splash's rooted-device error, and the run
 * goes on behind that check with all that the splash does where it passes. A first start passes the
 * new-user onboarding on the way.
 */
@RunWith(RobolectricTestRunner::class)
class SplashToHomeTest {

    @After
    fun stop() {
        // A link sets the process-wide gate; later tests start without it.
        FlowGate.suppressed = false
        backend.Backend.stop()
    }

    @Test
    fun theLauncherIntentOpensTheHomeScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        var next = settle(app)
        if (next == null) {
            assertTrue(RootDetector.isDeviceRooted(app.packageManager))
            assertTrue(splash.supportFragmentManager.fragments.any { it is DialogFragment && it.isAdded })
            splash.goOnBehindTheRootCheck()
            next = settle(app)
        }
        if (next?.component?.className == NewUserOnboardingActivity::class.java.name) {
            // A first start shows the new-user onboarding; closing it goes home.
            val onboarding = Robolectric.buildActivity(NewUserOnboardingActivity::class.java, next).setup().get()
            onboarding.findViewById<View>(R.id.activity_new_user_onboarding_image_view_close)!!.tap()
            next = settle(app)
        }
        assertEquals(HomePageActivity::class.java.name, next?.component?.className)
    }

    /** The airline's parameters the start fetched switch the booking screen's flexible search entry on. */
    @Test
    fun aBookingLinksSearchReachesTheFlexibleSearchFromTheBookingScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ticketinfo.presenter.TicketInfoStore.clear()
        val link = Uri.parse(DeepLinkKeyword.BOOKING.url + "?portDep=ESB&portArr=IST&offsetDep=10&countAdult=1")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        val next = settle(app) ?: run { splash.goOnBehindTheRootCheck(); settle(app) }
        val home = Robolectric.buildActivity(HomePageActivity::class.java, next).setup().get()
        // The card takes the link's ports once the stand-in's port matrix is in.
        repeat(100) { if (ticketinfo.presenter.TicketInfoStore.load().fareOptions.returnPort?.portCode != "IST") pause() }
        // and the currency once the stand-in's currencies are in (the search's answer names it).
        repeat(100) { if (currency2.CurrencyHelper.selectedCurrency.isEmpty()) pause() }
        home.findViewById<View>(R.id.layoutHomePageSearchFlightButtonSearch)!!.tap()
        val search = settle(app)
        assertEquals(BookingActivity::class.java.name, search?.component?.className)

        val booking = Robolectric.buildActivity(BookingActivity::class.java, search).setup().get()
        fun entry() = booking.findViewById<View>(R.id.fragment_availability_flexible_search_view)
        repeat(100) { if (entry()?.hasOnClickListeners() != true) pause() }
        entry()!!.tap()
        assertEquals(FlexibleSearchActivity::class.java.name, settle(app)?.component?.className)
    }

    private fun pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        Thread.sleep(50)
    }

    private fun settle(app: Application): Intent? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        return null
    }
}
