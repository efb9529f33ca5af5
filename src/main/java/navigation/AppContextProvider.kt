package navigation

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * What the application hands to code without a screen of its own: the activity in front and the
 * navigator that commits fragments. BaseApplication keeps both up to date.
 */
object AppContextProvider {

    private var currentActivity: WeakReference<Activity>? = null

    private var navigator: ComposeFragmentConfig? = null

    /**
     * The most recently resumed activity that is still alive.
     */
    @JvmStatic
    fun getCurrentActivity(): Activity =
        currentActivity?.get() ?: throw IllegalStateException("No activity has been resumed")

    @JvmStatic
    fun getCurrentActivityOrNull(): Activity? = currentActivity?.get()

    @JvmStatic
    fun setCurrentActivity(activity: Activity?) {
        currentActivity = activity?.let { WeakReference(it) }
    }

    @JvmStatic
    fun getComposeFragmentConfig(): ComposeFragmentConfig =
        navigator ?: throw IllegalStateException("The application has not created its navigator")

    @JvmStatic
    fun setComposeFragmentConfig(config: ComposeFragmentConfig) {
        navigator = config
    }
}
