package start

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.root.RootDetector
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.onboarding.NewUserOnboardingActivity
import com.lorberix.mea.pegasus.ui.splash.SplashActivity
import com.renbefen.pegasus.R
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
 * goes on behind that check, from the presenter's next step. A first start passes the new-user
 * onboarding on the way.
 */
@RunWith(RobolectricTestRunner::class)
class SplashToHomeTest {

    @After
    fun stop() = backend.Backend.stop()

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
            splash.presenter.navigateToHome()
            next = settle(app)
        }
        if (next?.component?.className == NewUserOnboardingActivity::class.java.name) {
            // A first start shows the new-user onboarding; closing it goes home.
            val onboarding = Robolectric.buildActivity(NewUserOnboardingActivity::class.java, next).setup().get()
            onboarding.findViewById<View>(R.id.activity_new_user_onboarding_image_view_close)!!.performClick()
            next = settle(app)
        }
        assertEquals(HomePageActivity::class.java.name, next?.component?.className)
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
