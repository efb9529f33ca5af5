/*
 * A logger whose threshold is NONE and whose log discards every message.
 */
package app.logging

class NoOpLogger: Logger2(LogLevel2.NONE) {
    override fun log(level: LogLevel2, msg: String) {
        // do nothing
    }
}
