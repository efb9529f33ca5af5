package start

import android.Manifest.permission.ACCESS_NETWORK_STATE
import android.Manifest.permission.INTERNET
import android.Manifest.permission.WAKE_LOCK
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.test.platform.app.InstrumentationRegistry
import app.connect.AppConnectManager
import app.destination.DaoProvider2
import app.destination.DestinationRepository
import app.gate.FlowGate
import app.lifecycle2.ActivityLifecycleAdapter
import com.facebook.FacebookSdk
import com.valranix.appconnect.sdk.ApplicationContextProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import androidx.compose.ui.platform.AndroidUiDispatcher
import api.dto.AppInitResponse
import app.flow2.ConfigPreferences
import app.galrovex.SeatSuggestionState
import app.remoteconfig.RemoteConfig2
import com.lorberix.mea.pegasus.core.PegasusApplication
import org.robolectric.TestLifecycleApplication
import ticketinfo.presenter.TicketInfoStore
import java.lang.reflect.Method
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The app's Application as the tests and the start command run it (robolectric.properties): before
 * the app reads its endpoint setting, the backend's stand-in is started and the setting points at it,
 * as the endpoint chooser would (the hidden default addresses are in a native library Robolectric
 * can't load). The messaging SDK, whose key is in that library too, is left unstarted through the
 * app's own initSdks hook. Firebase and the Facebook SDK, which a build sets up from its project
 * settings (google-services, the Facebook app id), get a local project here.
 */
class StartApplication : PegasusApplication(), TestLifecycleApplication {
    override fun onCreate() {
        // The manifest's normal permissions, which a device grants at install.
        org.robolectric.Shadows.shadowOf(this).grantPermissions(INTERNET, ACCESS_NETWORK_STATE, WAKE_LOCK)
        // As a device does, an activity the manifest doesn't declare is refused; the device's own screens
        // that the app starts stand in the package manager.
        org.robolectric.Shadows.shadowOf(this).checkActivities(true)
        // Animations off, as on a test device: an endless Compose animation (the flight list's point switch, the
        // bundle offer's border) would otherwise ask for frames without end, and the main looper would never idle.
        Settings.Global.putFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        systemScreens.forEach { (name, action) ->
            val screen = ComponentName.unflattenFromString(name)!!
            org.robolectric.Shadows.shadowOf(packageManager).apply {
                addActivityIfNotPresent(screen)
                addIntentFilterForActivity(screen, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT) })
            }
        }
        registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (!activity.seeThrough()) covered += screens.filter { it.resumed() }
                screens += activity
            }
            override fun onActivityDestroyed(activity: Activity) { screens -= activity; covered -= activity }

            /**
             * A driver that builds a screen over another leaves the one below resumed, and resumes it again when the top
             * one finishes. On a device a full-screen cover stops the screen below, which starts again before it
             * resumes (a covered seat page's start clears the seat offer's shown result): the host does that stop and
             * start when such a screen is resumed again.
             */
            override fun onActivityPreResumed(activity: Activity) {
                if (!activity.resumed() || !covered.remove(activity)) return
                fun perform(name: String, vararg args: Any) = Activity::class.java.declaredMethods
                    .first { it.name == name && it.parameterCount == args.size }.apply { isAccessible = true }.invoke(activity, *args)
                perform("performPause")
                perform("performStop", false, "covered")
                perform("performRestart", true)
            }
        })
        backend.Backend.start(this)
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(
                this,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("host").setProjectId("host").build()
            )
        }
        FacebookSdk.setApplicationId("host")
        FacebookSdk.setClientToken("host")
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)
        super.onCreate()
    }

    /**
     * The system's and Play services' screens the app starts (the permission dialog, under the package this
     * host names for it, the app's notification settings, the wallet's save screen), as a device has them.
     */
    private val systemScreens = listOf(
        "org.robolectric.permissioncontroller/.GrantPermissionsActivity" to "android.content.pm.action.REQUEST_PERMISSIONS",
        "com.android.settings/.Settings\$AppNotificationSettingsActivity" to "android.settings.APP_NOTIFICATION_SETTINGS",
        "com.google.android.gms/.pay.SavePassesActivity" to "com.google.android.gms.pay.SAVE_PASSES",
    )

    override fun initSdks() {
        initPermissions()
    }

    /**
     * Compose's main-thread dispatcher lives as long as the JVM, while after each test Robolectric drops the main
     * looper's messages and the choreographer's callbacks: a run the dispatcher had scheduled then never comes, and
     * it schedules none again (no later test's Compose screen would change). Before each test its marks are cleared,
     * the frame waits of the screens of earlier tests dropped, and a run scheduled for the work it holds. The app's
     * process-wide parameters are dropped too.
     */
    override fun beforeTest(method: Method) {
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        synchronized(field("lock").get(ui)) {
            field("scheduledTrampolineDispatch").setBoolean(ui, false)
            field("scheduledFrameDispatch").setBoolean(ui, false)
            (field("toRunOnFrame").get(ui) as MutableList<*>).clear()
        }
        ui.dispatch(EmptyCoroutineContext, Runnable {})
        // A test starts as a fresh process does: without the airline's parameters and switches an earlier test's start
        // fetched (RemoteConfig2's, the seat offers' popups read from them, FeatureFlags').
        RemoteConfig2::class.java.getDeclaredField("config").apply { isAccessible = true }.set(null, null)
        SeatSuggestionState.parsePopupFlags(null)
        ConfigPreferences.updateFromResponse(AppInitResponse(null))
        // The messaging SDK as the app's start leaves it, unstarted (initSdks), though an earlier test may have started
        // it (its screens then reported to that test's instance); and the SDK keeps the Application of its first start
        // in the process, which an earlier test's (of any Application) may have made: a notification's tap then went to
        // that test's app. Its next start takes this one.
        fun reset(type: Class<*>, name: String, value: Any?) = type.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
        reset(AppConnectManager::class.java, "connect", null)
        reset(AppConnectManager::class.java, "sdkStarted", false)
        reset(ApplicationContextProvider::class.java, "instance", null)
        // The links' process-wide gates as a fresh start has them: a link an earlier test opened kept the optional login
        // from a later test's start (FlowGate.suppressed), and left its redirect waiting.
        FlowGate.suppressed = false
        FlowGate.enabled = true
        deeplink.DeepLinkHandler.clearRedirect()
    }

    override fun prepareTest(test: Any) = Unit

    /** The screens the running test built and hasn't destroyed, in the order they were created. */
    private val screens = mutableListOf<Activity>()

    /** The screens a full-screen one was built over while they were resumed. */
    private val covered = mutableSetOf<Activity>()

    private fun Activity.resumed() = (this as? LifecycleOwner)?.lifecycle?.currentState == Lifecycle.State.RESUMED

    /** A dialog's or a translucent screen, which leaves the one below it in view. */
    private fun Activity.seeThrough() =
        obtainStyledAttributes(intArrayOf(android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent).sortedArray())
            .run { (getBoolean(0, false) || getBoolean(1, false)).also { recycle() } }

    /**
     * Robolectric leaves the screens a test built resumed after it, and their presenters, subscribed to the app's
     * objects that outlive a test (the currency's events, the reservation's stream), answer the next tests' changes
     * with calls of their own (a summary page's failed reload puts the previous currency back). As a user leaving the
     * app, each is paused, stopped and destroyed, the last one first. The backend's stand-in stops with the test
     * (the next test's start brings up a fresh one), so no test finds the reservations, parameters or calls of another,
     * and the chosen currency, whose store the app keeps from the first test on, is forgotten as on a fresh install
     * (a missing-services link chooses "TL", which the stand-in's list lacks); so are the app's version the start
     * stored (a later test's launcher start then took a returning user past the new-user onboarding to the optional
     * login) and a forced update an earlier test's calls were answered with (the start then went nowhere). The port
     * matrix's store and client (DestinationRepository's, and the search card's port lookup in TicketInfoStore) are
     * unbuilt as in a fresh process: kept from the test that first built them, they went on calling as that test's app,
     * which an outdated version's test left answered with the forced update, and a later link's ports never came.
     */
    override fun afterTest(method: Method) {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        screens.reversed().forEach { screen ->
            val state = (screen as? LifecycleOwner)?.lifecycle?.currentState ?: Lifecycle.State.CREATED
            runCatching {
                if (state.isAtLeast(Lifecycle.State.RESUMED)) instrumentation.callActivityOnPause(screen)
                if (state.isAtLeast(Lifecycle.State.STARTED)) instrumentation.callActivityOnStop(screen)
                instrumentation.callActivityOnDestroy(screen)
            }.onFailure { System.err.println("afterTest: ${screen.javaClass.name} not destroyed: $it") }
        }
        screens.clear()
        covered.clear()
        backend.Backend.stop()
        currency2.CurrencyHelper.clear()
        app.flow2.VersionPrefs.clear()
        app.flow2.VersionCheckPrefs.clear()
        app.flow2.VersionCheckPrefs.forceUpdate = false
        fun unbuild(lazy: Lazy<*>) = lazy.javaClass.run {
            getDeclaredField("initializer").apply { isAccessible = true }
                .set(lazy, { dagger.hilt.android.EntryPointAccessors.fromApplication(app.context.AppContextProvider.getInstance(), DaoProvider2::class.java).getDao() })
            getDeclaredField("_value").apply { isAccessible = true }.set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
        }
        unbuild(DestinationRepository.daoLazy)
        unbuild(TicketInfoStore::class.java.getDeclaredField("routeProviderLazy").apply { isAccessible = true }.get(null) as Lazy<*>)
    }
}
