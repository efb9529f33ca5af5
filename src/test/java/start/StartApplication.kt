package start

import android.Manifest.permission.ACCESS_NETWORK_STATE
import android.Manifest.permission.INTERNET
import android.Manifest.permission.WAKE_LOCK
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

    override fun initSdks() {
        initPermissions()
    }
}
