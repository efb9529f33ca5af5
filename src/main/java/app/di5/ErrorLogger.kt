package app.di5

/**
 * Static entry point for reporting throwables from Java; null input is silently ignored.
 */
object ErrorLogger {
    /** Hands a non-null throwable to [LogHub]. */
    @JvmStatic
    fun reportError(throwable: Throwable?) {
        throwable?.let { Log2.logger.logThrowable(it) }
    }
}
