package sdk.feedback

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.share.LanraliaSdk
import app.share.LanraliaSdkManager
import co.lanralia.feedback.presentation.activities.LanraliaActivity
import com.renbefen.pegasus.R
import lanralia.sdk.ViewMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * The in-app feedback survey the booking and check-in success screens launch: the SDK is set up
 * as FlightShareHandler does (its app id, keys and address are in the hidden native settings, so
 * test values and the backend stand-in's address are given here), the launch asks the feedback
 * service for the SDK's detail and the flow's trigger, and the feedback screen opens in its bottom
 * sheet on the survey page of that node and flow.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackJobsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = backend.Backend.stop()

    @Test
    fun aLaunchedSurveyOpensTheFeedbackScreenOnItsFlow() {
        // A device online: the SDK asks for a network that reaches the internet.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        LanraliaSdk.setup(
            LanraliaSdkManager.Builder(app)
                .withAppId("booking-app")
                .withAccessKey("booking-key")
                .withApiUrl(backend.Backend.server.mwUrl)
                .withFeedbackUrl("https://feedback.example/survey?channel=android")
                .build()
        )

        LanraliaSdk.launch(ViewMode.BOTTOM_SHEET, flowId = "booking-flow", language = "en", attributes = hashMapOf("channel" to "ANDROID"))

        var next: android.content.Intent? = null
        repeat(500) {
            if (next != null) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            next = shadowOf(app).nextStartedActivity
        }
        assertEquals(LanraliaActivity::class.java.name, next?.component?.className)

        Robolectric.buildActivity(LanraliaActivity::class.java, next).setup()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        val page = shadowOf(sheet.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertNotNull(page)
        assertTrue(page, page.startsWith("https://feedback.example/survey?channel=android"))
        assertTrue(page, page.contains("node_id=node-booking-app") && page.contains("flow_id=booking-flow") && page.contains("lang=en"))
    }
}
