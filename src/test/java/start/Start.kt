package start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.flow2.AppDataResetter
import app.root.RootDetector
import app.startup2.SplashPresenter
import checkin.tap
import com.lorberix.mea.pegasus.ui.onboarding.NewUserOnboardingActivity
import com.lorberix.mea.pegasus.ui.splash.SplashActivity
import com.renbefen.pegasus.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The program's start in its host (README: "Start"): not a test, run only by name
 * (`mvn -B -q test -Dtest=start.Start`). The app's Application (StartApplication) starts the
 * backend's stand-in and points the app's endpoint setting at it; this fires the manifest's launcher intent, or the intent
 * given as -Dstart.intent (a deep link, an "intent:" URI or an activity's class name), taps the views
 * that -Dstart.tap names (id names, comma-separated) where the app waits, lets the app's own code run and
 * navigate from activity to activity, prints each activity it passes through and saves a PNG of
 * each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
class Start {

    @Test
    fun run() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val given = System.getProperty("start.intent")?.takeIf { it.isNotBlank() }
        var intent: Intent? = when {
            given == null -> app.packageManager.getLaunchIntentForPackage(app.packageName)
            given.startsWith("intent:") -> Intent.parseUri(given, Intent.URI_INTENT_SCHEME)
            given.contains(':') -> Intent(Intent.ACTION_VIEW, Uri.parse(given))
            else -> Intent().setClassName(app.packageName, given)
        }
        val screens = File(System.getProperty("start.screens", "target/screens")).apply { mkdirs() }
        val maxSteps = Integer.getInteger("start.steps", 12)
        val taps = System.getProperty("start.tap").orEmpty().split(',').filter { it.isNotBlank() }.toMutableList()
        var step = 0
        while (intent != null && step < maxSteps) {
            val component = intent.component
                ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
                    ?.let { android.content.ComponentName(it.packageName, it.name) }
                ?: error("no activity answers $intent")
            step++
            println("start: ${"%02d".format(step)} ${component.className}  ($intent)")
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(component.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(cls, intent.setComponent(component)).setup().get()
            intent = settle(app)
            save(activity, File(screens, "%02d-%s.png".format(step, cls.simpleName)))
            if (intent == null) intent = goOn(activity, app)
            while (intent == null && taps.isNotEmpty()) intent = tap(activity, app, taps.removeAt(0))
        }
    }

    /**
     * Where the app waits: on a host that counts as rooted the splash shows its rooted-device error,
     * and the start goes on behind that check with all that the splash does where it passes
     * ([goOnBehindTheRootCheck]); the new-user onboarding is closed as a user would.
     */
    private fun goOn(activity: Activity, app: Application): Intent? = when {
        activity is SplashActivity && RootDetector.isDeviceRooted(app.packageManager) -> {
            println("start:    the host counts as a rooted device: the splash shows its error; going on behind that check as the splash goes on where it passes")
            activity.goOnBehindTheRootCheck()
            settle(app)
        }
        activity is NewUserOnboardingActivity -> {
            println("start:    closing the new-user onboarding")
            activity.findViewById<View>(R.id.activity_new_user_onboarding_image_view_close)!!.tap()
            settle(app)
        }
        else -> null
    }

    /** Taps the view of the given id name on the screen, as a user would, and lets the app go on. */
    private fun tap(activity: Activity, app: Application, idName: String): Intent? {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        val view = activity.findViewById<View>(id) ?: error("no view $idName on ${activity.javaClass.simpleName}")
        println("start:    tapping $idName")
        view.tap()
        return settle(app)
    }

    /** Lets the main looper and the app's background work run until the next activity starts, or ~20 s pass. */
    private fun settle(app: Application): Intent? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    private fun save(activity: Activity, file: File) {
        val root: View = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        if (root.width == 0 || root.height == 0) {
            root.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
            )
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start:    screen ${file.path}")
    }
}

/**
 * Behind the splash's rooted-device check, which stays in force on a host that counts as rooted: all that the splash
 * does where the check passes, through the presenter's own objects. finishStartup's data reset (its AppDataResetter:
 * the config and switches, the CMS texts, countries, PDFs, images and the airline's parameters), checkStartupFlow's
 * A/B events, then its navigateToHome.
 */
fun SplashActivity.goOnBehindTheRootCheck() {
    val resetter = SplashPresenter::class.java.getDeclaredField("appInitManager").apply { isAccessible = true }
    (resetter.get(presenter) as AppDataResetter).resetUserData(presenter.getEventBus())
    presenter.trackAbTests()
    presenter.navigateToHome()
}
