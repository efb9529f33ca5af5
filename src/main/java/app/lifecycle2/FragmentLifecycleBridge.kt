package app.lifecycle2

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import j.b_2

class FragmentLifecycleBridge(
    private val fragmentLifecycleCallbacks: ArrayList<FragmentManager.FragmentLifecycleCallbacks>
) : ActivityLifecycleAdapter() {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)

        // Only b_2 activities get the callbacks. Other activities are skipped on both create and
        // destroy.
        if (activity !is b_2)
            return

        fragmentLifecycleCallbacks.forEach {
            // true also delivers callbacks for child fragments. The same callback instances are
            // registered on every b_2 activity.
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
        if (activity is b_2) {
            fragmentLifecycleCallbacks.forEach {
                activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(it)
            }
        }

        super.onActivityDestroyed(activity)
    }
}
