/*
 * Tracks foreground and background by counting activities resumed minus paused, and emits state
 * codes to observers through stateSubject. A pause that drops the count to zero while in the
 * foreground emits the delayed-background code and schedules a check after backgroundDelayMs; if
 * no resume comes first, the background code follows. A resume cancels that check and emits the
 * foreground code only when coming from full background or the initial -1 state, so a quick pause
 * and resume emits just the delayed code.
 */
package app.di3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import app.flow2.ResourceUtils
import lb0.b_2
import oa0.h_2

object AppStateTracker : Application.ActivityLifecycleCallbacks {
    private const val STATE_FOREGROUND = 0
    private const val STATE_BACKGROUND_DELAYED = 1
    private const val STATE_BACKGROUND = 2

    /**
     * The delay is the platform's long animation duration, in milliseconds.
     */
    private val backgroundDelayMs = ResourceUtils.instance.getIntValue(android.R.integer.config_longAnimTime).toLong()

    private var startedCount = 0
    /**
     * -1 means no state has been reached yet, so the first resume emits the foreground code.
     */
    private var appState = -1

    private var pendingCheck: Runnable? = null
    private val handler = Handler()

    private val stateSubject: b_2<Int> = b_2.I()

    fun observeState(filterKey: FilterKey): h_2<Int> {
        return stateSubject.m(filterKey.asPredicate())
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
        startedCount--
        if (startedCount <= 0 && appState == STATE_FOREGROUND) {
            emitState(STATE_BACKGROUND_DELAYED)
            appState = STATE_BACKGROUND_DELAYED
            pendingCheck = Runnable { onBackgroundTimeout() }
            handler.postDelayed(pendingCheck!!, backgroundDelayMs)
        }
    }

    private fun onBackgroundTimeout() {
        if (appState == STATE_BACKGROUND_DELAYED) {
            emitState(STATE_BACKGROUND)
            appState = STATE_BACKGROUND
        }
    }

    override fun onActivityResumed(activity: Activity) {
        startedCount++
        if (startedCount > 0 && appState != STATE_FOREGROUND) {
            if (appState == STATE_BACKGROUND || appState == -1) {
                emitState(STATE_FOREGROUND)
            }
            appState = STATE_FOREGROUND
            pendingCheck?.let { handler.removeCallbacks(it) }
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    fun emitState(state: Int) {
        stateSubject.onNext(state)
    }
}
