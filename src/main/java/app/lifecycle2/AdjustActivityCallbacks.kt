/*
 * Forwards each activity pause and resume to the Adjust SDK, after the adapter's own handling of
 * the same event.
 */
package app.lifecycle2

import android.app.Activity

class AdjustActivityCallbacks : ActivityLifecycleAdapter() {

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        com.adjust.sdk.Adjust.onPause()
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        com.adjust.sdk.Adjust.onResume()
    }
}
