/*
 * Turns on crash-report collection, then configures and starts the Adjust SDK with error-only
 * logging and event buffering, reads the OAID, adds analytics session parameters, and finally
 * registers Adjust activity callbacks.
 */
package app.di3

import android.app.Application
import analytics4.Analytics
import app.lifecycle2.AdjustActivityCallbacks
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.adjust.sdk.oaid.AdjustOaid
import crashreporting.CrashReporter

class AnalyticsInitializer {
    fun initialize(app: Application) {
        CrashReporter.getInstance().setCollectionEnabled(true)

        setupAdjust(app)
        app.registerActivityLifecycleCallbacks(AdjustActivityCallbacks())
    }

    fun setupAdjust(app: Application) {
        val adjustConfig = AdjustConfig(app, "YOUR_ADJUST_APP_TOKEN", "production")
        adjustConfig.setLogLevel(LogLevel.ERROR)
        adjustConfig.setEventBufferingEnabled(true)
        // Secret id followed by the four secret info values
        adjustConfig.setAppSecret(1L, 0L, 0L, 0L, 0L)
        adjustConfig.setOnAttributionChangedListener { }

        AdjustOaid.readOaid(app.applicationContext)

        // Every setter call on adjustConfig comes before this call, which hands the finished
        // config to the SDK.
        Adjust.onCreate(adjustConfig)
        Analytics.addSessionParameters(app.applicationContext)
    }
}
