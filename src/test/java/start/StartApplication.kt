package start

import android.Manifest.permission.ACCESS_NETWORK_STATE
import android.Manifest.permission.INTERNET
import android.Manifest.permission.WAKE_LOCK
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.lorberix.mea.pegasus.core.PegasusApplication

/**
 * The app's Application as the tests and the start command run it (robolectric.properties): before
 * the app reads its endpoint setting, the backend's stand-in is started and the setting points at it,
 * as the endpoint chooser would (the hidden default addresses are in a native library Robolectric
 * can't load). The messaging SDK, whose key is in that library too, is left unstarted through the
 * app's own initSdks hook. Firebase and the Facebook SDK, which a build sets up from its project
 * settings (google-services, the Facebook app id), get a local project here.
 */
class StartApplication : PegasusApplication() {
    override fun onCreate() {
        // The manifest's normal permissions, which a device grants at install.
        org.robolectric.Shadows.shadowOf(this).grantPermissions(INTERNET, ACCESS_NETWORK_STATE, WAKE_LOCK)
        // As a device does, an activity the manifest doesn't declare is refused; the device's own screens
        // that the app starts stand in the package manager.
        org.robolectric.Shadows.shadowOf(this).checkActivities(true)
        systemScreens.forEach { (name, action) ->
            val screen = ComponentName.unflattenFromString(name)!!
            org.robolectric.Shadows.shadowOf(packageManager).apply {
                addActivityIfNotPresent(screen)
                addIntentFilterForActivity(screen, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT) })
            }
        }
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
}
