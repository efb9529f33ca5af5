package app.di5

/**
 * Lets any caught Exception send its stack trace to the shared logger.
 */
internal fun Exception.logException() {
    Log2.logger.logStackTrace(this)
}

/** Sends a throwable's stack trace to the shared logger. */
internal fun logException(throwable: Throwable) {
    Log2.logger.logStackTrace(throwable)
}
