/*
 * Serves as both the process's uncaught-exception handler and an activity lifecycle listener.
 * Lifecycle callbacks keep a weak reference to the latest created or resumed activity of either of
 * two base types. When a crash arrives, the error is reported, that activity is told to navigate
 * to the SplashActivity error screen, and the process exits. The handler passed to
 * setDefaultHandler is used only if that path throws.
 */
package app.crash

import android.app.Activity
import android.os.Bundle
import app.errors.BaseViewBindingActivity
import app.lifecycle2.ActivityLifecycleAdapter
import app.mvp3.BaseActivity
import app.navigation5.ActivityNavigationEvent
import com.dynatrace.android.agent.Dynatrace
import com.lorberix.mea.pegasus.ui.splash.SplashActivity
import java.lang.ref.WeakReference

object CrashHandler : ActivityLifecycleAdapter(), Thread.UncaughtExceptionHandler {

    private var defaultHandler: Thread.UncaughtExceptionHandler? = null
    /**
     * Weak references let a destroyed activity be collected, after which get() yields null and no
     * navigation happens. Each setter clears the other field, so at most one is non-null.
     */
    private var currentBaseActivity: WeakReference<BaseActivity<*, *>>? = null
    private var currentLegacyActivity: WeakReference<BaseViewBindingActivity<*>>? = null

    fun toErrorScreen(throwable: Throwable): ActivityNavigationEvent {
        return SplashActivity.createNavigation(throwable)
    }

    fun setCurrentActivity(activity: BaseActivity<*, *>) {
        currentBaseActivity = WeakReference(activity)
        currentLegacyActivity = null
    }

    fun setCurrentLegacyActivity(activity: BaseViewBindingActivity<*>) {
        currentLegacyActivity = WeakReference(activity)
        currentBaseActivity = null
    }

    fun setDefaultHandler(defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler) {
        this.defaultHandler = defaultUncaughtExceptionHandler
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        if (activity is BaseActivity<*, *>) {
            setCurrentActivity(activity)
        } else if (activity is BaseViewBindingActivity<*>) {
            setCurrentLegacyActivity(activity)
        }
    }

    /**
     * Tracking on resume as well as on create makes an older activity the crash target again when
     * the user returns to it. Activities of neither type leave the previous target unchanged.
     */
    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        if (activity is BaseActivity<*, *>) {
            setCurrentActivity(activity)
        } else if (activity is BaseViewBindingActivity<*>) {
            setCurrentLegacyActivity(activity)
        }
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {

        Dynatrace.reportError("UncaughtException", throwable)

        try {
            currentBaseActivity?.get()?.onNavigationEvent(toErrorScreen(throwable))
            currentLegacyActivity?.get()?.navigationHandler?.onNavigationEvent(toErrorScreen(throwable))

            //kill the app under undesired conditions
            System.exit(2)
        } catch (t: Throwable) {
            // The original crash is passed on, not the navigation failure t. With no default
            // handler set, the method returns without further handling.
            if (defaultHandler != null) {
                defaultHandler?.uncaughtException(thread, throwable)
            }
        }
    }
}
