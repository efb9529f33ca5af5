package app.lifecycle2

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.appcompat.app.AppCompatActivity

class FragmentLifecycleBridge(
    private val fragmentLifecycleCallbacks: ArrayList<FragmentManager.FragmentLifecycleCallbacks>
) : ActivityLifecycleAdapter() {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)

        // Only AppCompatActivity activities get the callbacks. Other activities are skipped on both create and
        // destroy.
        if (activity !is AppCompatActivity)
            return

        fragmentLifecycleCallbacks.forEach {
            // true also delivers callbacks for child fragments. The same callback instances are
            // registered on every AppCompatActivity activity.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                it, true
            )
        }
    }

    /**
     * Unregisters before super so callbacks are not left attached to a destroyed activity's
     * manager.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (activity is AppCompatActivity) {
            fragmentLifecycleCallbacks.forEach {
                activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(it)
            }
        }

        super.onActivityDestroyed(activity)
    }
}
