/*
 * Leveled logging extensions on Log2.Logger2: each one evaluates a lazy message through
 * resolveMessage and writes it with logCoded at the matching android.util.Log priority. If a
 * throwable was passed, it is then logged with logCodedThrowable at that same priority.
 * Throwable.logError skips the message and sends only the throwable to the shared Log2.logger at
 * error level.
 */
package app.di5

import android.util.Log

// Falls back to the throwable's message (or a placeholder) when the message lambda itself fails.
private fun Log2.Logger2.resolveMessage(
    e: Throwable?,
    messageLazy: () -> String
) = messageLazy.runCatching {
    this()
}.onFailure {
    // A message lambda that throws is reported here as its own notice and cause, so the caller's
    // entry is still written with fallback text.
    logNotice("Error resolving message")
    logCause(it)
}.fold(
    onSuccess = { it },
    onFailure = { e?.localizedMessage?.takeIf(CharSequence::isNotBlank) }
) ?: "(No error description available)"

fun Log2.Logger2.logDebug(
    e: Throwable? = null,
    messageLazy: () -> String
) {
    val message = resolveMessage(e, messageLazy)
    logCoded(Log.DEBUG, message)
    e?.let { logCodedThrowable(Log.DEBUG, e) }
}

fun Log2.Logger2.logInfo(
    e: Throwable? = null,
    messageLazy: () -> String
) {
    val message = resolveMessage(e, messageLazy)
    logCoded(Log.INFO, message)
    e?.let { logCodedThrowable(Log.INFO, e) }
}

fun Log2.Logger2.logWarning(
    e: Throwable? = null,
    messageLazy: () -> String
) {
    val message = resolveMessage(e, messageLazy)
    logCoded(Log.WARN, message)
    e?.let { logCodedThrowable(Log.WARN, e) }
}

fun Log2.Logger2.logError(
    e: Throwable? = null,
    messageLazy: () -> String
) {
    val message = resolveMessage(e, messageLazy)
    logCoded(Log.ERROR, message)
    e?.let { logCodedThrowable(Log.ERROR, e) }
}

/** Sends this throwable to the shared logger at error level. */
fun Throwable.logError() {
    Log2.logger.logCodedThrowable(Log.ERROR, this)
}
