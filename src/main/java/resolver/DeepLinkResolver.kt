package resolver

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.navigation5.ActivityNavigationEvent
import app.navigation5.NavigationEvent2
import deeplink.DeepLinkHandler
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Resolves a launch link that DeepLinkHandler does not know as it stands: a short link ("d-") is
 * followed to the address it redirects to, off the main thread, and that address's navigation is
 * handed to onNavigationAsync. Nothing is returned at once for such a link; any other intent gives
 * null, so the splash's other handlers get it.
 */
class DeepLinkResolver(private val context: Context) {

    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The link being followed; reset clears it, so a late answer is dropped. */
    @Volatile
    private var pending: Uri? = null

    fun resolveIntent(intent: Intent, onNavigationAsync: (ActivityNavigationEvent) -> Unit): NavigationEvent2? {
        val data = intent.data
        if (Intent.ACTION_VIEW != intent.action || data == null || !data.toString().contains("d-")) {
            return null
        }
        pending = data
        executor.execute {
            val target = followRedirect(data)
            mainHandler.post {
                if (pending == data) {
                    pending = null
                    target?.let { DeepLinkHandler.handleDeeplink(it, context) }?.let(onNavigationAsync)
                }
            }
        }
        return null
    }

    fun reset() {
        pending = null
    }

    /** The Location a short link answers with, or null when it answers no redirect or fails. */
    private fun followRedirect(link: Uri): Uri? = try {
        val connection = URL(link.toString()).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        try {
            if (connection.responseCode in 300..399) connection.getHeaderField("Location")?.let(Uri::parse) else null
        } finally {
            connection.disconnect()
        }
    } catch (e: Exception) {
        null
    }
}
