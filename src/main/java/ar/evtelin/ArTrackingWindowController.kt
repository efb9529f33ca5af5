/*
 * Keeps the activity's screen awake while AR tracking is active and lets it sleep again when
 * tracking pauses or stops. Each reported state is compared with the last one stored, so a
 * repeated report does no window work. On a change, the keep-screen-on flag is set or cleared on
 * the UI thread.
 */
package ar.evtelin

import android.app.Activity
import android.view.WindowManager
import com.google.ar.core.TrackingState
import java.lang.ref.WeakReference

class ArTrackingWindowController(activity: Activity) {

    /**
     * Held weakly so this controller does not keep the activity alive; once it is gone, changes
     * are still recorded but no flag is touched.
     */
    private val activityRef = WeakReference<Activity>(activity)

    private var trackingState: TrackingState? = null

    fun onTrackingStateChanged(trackingState: TrackingState) {
        (if (trackingState != this.trackingState) trackingState else null)
            ?.let { stateToShow ->
                this.trackingState = stateToShow
                activityRef.get()?.let { activity ->
                    when (trackingState) {
                        TrackingState.PAUSED, TrackingState.STOPPED -> {
                            activity.runOnUiThread {
                                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                            }
                        }
                        TrackingState.TRACKING -> {
                            activity.runOnUiThread {
                                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                            }
                        }
                    }
                }
            }
    }
}
