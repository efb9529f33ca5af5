/*
 * Base logger with a mutable threshold; subclasses supply the output.
 */
package app.logging

abstract class Logger2(level: LogLevel2) {
    var level = level

    abstract fun log(level: LogLevel2, msg: String)

    /**
     * True when lvl is at or above the threshold by enum order, so a NONE threshold admits only
     * NONE.
     */
    fun isLoggable(lvl: LogLevel2): Boolean = level <= lvl
}
