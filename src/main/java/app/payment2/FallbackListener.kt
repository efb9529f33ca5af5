/*
 * Callbacks a redirect fallback controller uses to report completion or timeout.
 */
package app.payment2

interface FallbackListener {
    fun onFallbackCompleted()
    fun onFallbackTimeout()
}
