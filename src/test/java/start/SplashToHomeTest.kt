package start

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The launcher intent reaches the home screen through the app's own navigation. */
@RunWith(RobolectricTestRunner::class)
class SplashToHomeTest {

    @After
    fun stop() = backend.Backend.stop()

    @Test
    fun theLauncherIntentOpensTheHomeScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        backend.Backend.start(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        var next: android.content.Intent? = null
        repeat(40) {
            if (next == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                next = shadowOf(app).nextStartedActivity
            }
        }
        assertEquals(HomePageActivity::class.java.name, next?.component?.className)
    }
}
