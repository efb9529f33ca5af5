package app.di5

/**
 * Lets any caught Exception send its stack trace to the shared logger.
 */
internal fun Exception.logException() {
    LogHub.logger.logStackTrace(this)
}
