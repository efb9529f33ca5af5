package start

import com.lorberix.mea.pegasus.core.PegasusApplication

/**
 * The app's Application as the tests and the start command run it (robolectric.properties): before
 * the app reads its endpoint setting, the backend's stand-in is started and the setting points at it,
 * as the endpoint chooser would (the hidden default addresses are in a native library Robolectric
 * can't load).
 */
class StartApplication : PegasusApplication() {
    override fun onCreate() {
        backend.Backend.start(this)
        super.onCreate()
    }
}
