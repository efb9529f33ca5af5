package com.lanvotro.instrument

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

/**
 * Entry point of the LanvoTro instrumentation SDK. The capture service behind it can't be had, so
 * this stand-in keeps the key and host it was set up with and, once started, follows which screen
 * is in front; nothing is sent anywhere.
 */
class LanvoTro private constructor(
    val key: String?,
    val host: String?,
    private val application: Application
) {

    var isStarted = false
        private set

    var currentScreen: String? = null
        private set

    private val screenTracker = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            currentScreen = activity.javaClass.name
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** Starts capture; a second call while started does nothing. */
    fun start(): LanvoTro {
        if (!isStarted) {
            application.registerActivityLifecycleCallbacks(screenTracker)
            isStarted = true
            Log.i(TAG, "capture started for $host")
        }
        return this
    }

    fun stop() {
        if (isStarted) {
            application.unregisterActivityLifecycleCallbacks(screenTracker)
            isStarted = false
        }
    }

    companion object {
        private const val TAG = "LanvoTro"

        @Volatile
        var instance: LanvoTro? = null
            private set

        /** Sets the SDK up once; later calls hand back the first instance. */
        @JvmStatic
        fun initialize(key: String?, host: String?, application: Application): LanvoTro =
            instance ?: synchronized(this) {
                instance ?: LanvoTro(key, host, application).also { instance = it }
            }
    }
}
