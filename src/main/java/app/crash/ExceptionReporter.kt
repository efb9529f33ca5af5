/*
 * Forwards a throwable to the shared CrashReporter instance for reporting.
 */
package app.crash

import crashreporting.CrashReporter

object ExceptionReporter {
    fun reportException(exception: Throwable) {
        CrashReporter.getInstance().report(exception)
    }
}
