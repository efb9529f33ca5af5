/*
 * Turns the callback-based Firebase token request into a suspending call that returns the push
 * token.
 */
package app.mapping

import android.content.Context
import app.startup.StringLoader
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import crashreporting.CrashReporter

class FcmTokenFetcher : StringLoader {
    override suspend fun loadString(context: Context): String {
        return suspendCancellableCoroutine { cont ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                try {
                    // The isActive checks skip resuming once the caller was cancelled, and a
                    // failed task or null token resolves with an empty string.
                    if (task.isSuccessful && cont.isActive && task.result != null)
                        cont.resume(task.result!!)
                    else if (cont.isActive)
                        cont.resume("")
                } catch (ex: Throwable) {
                    // Exceptions from reading the task or resuming are reported, not rethrown, so
                    // they never escape the listener.
                    CrashReporter.getInstance().recordException(ex)
                }
            }
        }
    }
}
