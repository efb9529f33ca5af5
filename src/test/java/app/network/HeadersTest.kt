package app.network

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.content.ImageRepository
import app.localization.LocalizationHelper
import com.lorberix.mea.pegasus.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The interceptors of the app's two Retrofit clients, as the backend's stand-in receives their
 * calls: the MW client's common headers (CommonHeadersInterceptor) and the CMS client's
 * (BaseUrlInterceptor), whose hidden keys the host's native library doesn't answer, so they stay off.
 */
@RunWith(RobolectricTestRunner::class)
class HeadersTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = backend.Backend.stop()

    private fun headersOf(call: String): Map<String, String> {
        repeat(200) {
            backend.Backend.headersOf(call)?.let { return it }
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        }
        throw AssertionError("the stand-in got no $call")
    }

    @Test
    fun theMwAndCmsCallsCarryTheirClientsHeaders() {
        // The launcher's splash asks the MW for the loyalty parameters.
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val mw = headersOf("POST /app-init/loyalty-parameters")
        assertEquals("android", mw["x-platform"])
        assertEquals(LocalizationHelper.getCurrentLanguageTag(), mw["accept-language"])
        assertTrue(mw["user-agent"].orEmpty().startsWith("Skyway/"))
        assertTrue("x-system-version" in mw && "x-device-id" in mw)

        // The app's data reset (which the splash of a rooted host skips) fetches the CMS images.
        ImageRepository.fetchImages()
        val cms = headersOf("GET /image")
        assertEquals(LocalizationHelper.getCurrentLanguageTag(), cms["accept-language"])
        assertEquals(mw["user-agent"], cms["user-agent"])
        assertFalse("x-platform" in cms || "api-sc" in cms || "pgs-cms-header" in cms)
    }
}
