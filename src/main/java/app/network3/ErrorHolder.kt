/*
 * Process-wide slot that holds the last stored failed-call data until clear() resets it.
 */
package app.network3

object ErrorHolder {

    var current: ErrorCallData? = null

    fun clear() {
        current = null
    }
}
