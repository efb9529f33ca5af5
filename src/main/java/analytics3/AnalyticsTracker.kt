/*
 * Singleton that wraps a Google Analytics tracker. initialize must run before tracker is first
 * read, because the lazy tracker is built only once from googleAnalytics. If tracker is read while
 * googleAnalytics is still null, it stays null for good. getClientId returns the tracker's "&cid"
 * value, or an empty string when there is no tracker.
 */
package analytics3

import android.annotation.SuppressLint
import android.content.Context
import app.session.SessionManager2
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.renbefen.pegasus.R

@SuppressLint("VisibleForTests")
object AnalyticsTracker : ClientIdProvider {
    
    private var googleAnalytics: GoogleAnalytics? = null
    val tracker by lazy { createTracker() }
    
    private fun createTracker(): Tracker? {
        // Sets "&uid" to the member id, or an empty string when there are no member settings, once
        // when the tracker is created.
        return googleAnalytics?.newTracker(R.xml.analytics)?.apply {
            val memberId = SessionManager2.instance.getMemberSettings()?.memberId
            set("&uid", memberId.orEmpty())
        }
    }
    
    override fun getClientId(): String {
        return tracker?.get("&cid").orEmpty()
    }
    
    fun initialize(context: Context) {
        // If getting the instance fails, googleAnalytics stays null, so every tracker call after
        // it is skipped.
        googleAnalytics = runCatching { GoogleAnalytics.getInstance(context) }.getOrNull()
        googleAnalytics?.setDryRun(false)
        tracker?.enableExceptionReporting(true)
        tracker?.enableAdvertisingIdCollection(true)
    }
    
}
