package analytics2

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.measurement.AppMeasurementService
import com.lorberix.mea.pegasus.ui.home.services.AdditionalServicesActivity
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import checkin.tap

/**
 * The app's tracker as Firebase Analytics receives it in the host: the measurement SDK runs its
 * local service in the app's process, and logs each event it takes in. The SDK reads the project's
 * app id from the resources the google-services plugin writes, which the tree doesn't hold: here it
 * reads the local project's id that the test Application gives Firebase.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.android.gms.measurement.internal"], shadows = [ScreenEventsTest.LocalProjectAppId::class])
class ScreenEventsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The SDK's resource reader (obfuscated `zzhq`), answering the local project's app id. */
    @Implements(className = "com.google.android.gms.measurement.internal.zzhq", isInAndroidSdk = false)
    class LocalProjectAppId {
        @Implementation
        fun zza(name: String): String? = if (name == "google_app_id") "1:1:android:1" else null
    }

    @After
    fun stop() = backend.Backend.stop()

    /** The SDK's own measurement service, bound as a device binds it when the SDK asks. */
    private fun bindMeasurementService() {
        val intent = Intent(app, AppMeasurementService::class.java).setAction("com.google.android.gms.measurement.START")
        val binder = Robolectric.buildService(AppMeasurementService::class.java, intent).create().get().onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AppMeasurementService::class.java), binder)
    }

    private fun View.withTitle(title: String): View? = when {
        this is ViewGroup && (0 until childCount).any { (getChildAt(it) as? TextView)?.text == title } -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withTitle(title) }
        else -> null
    }

    @Test
    fun aServiceTappedOnTheServicesScreenReachesFirebaseAnalytics() {
        ShadowLog.setLoggable("FA", Log.VERBOSE)
        bindMeasurementService()
        val event = AdditionalServicesActivity.createRequest()
        val list = Robolectric.buildActivity(AdditionalServicesActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get().recyclerView
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        list.withTitle(app.getString(R.string.mainMenu_addServices_meal_title))!!.let { (it.parent as? View)?.takeIf { p -> p !== list } ?: it }.tap()

        var logged: String? = null
        repeat(200) {
            logged = ShadowLog.getLogsForTag("FA").map { it.msg }.firstOrNull { it.startsWith("Logging event: origin=app,name=GAEvent") }
            if (logged != null) return@repeat
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        assertTrue(logged, logged.orEmpty().contains("eventCategory=Main Menu") && logged.orEmpty().contains("eventAction=Extra - Buy a Meal"))
    }
}
