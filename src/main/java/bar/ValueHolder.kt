/*
 * Exposes an optional numeric value and a switch for its enabled state.
 */
package bar

interface ValueHolder {
    val value: Double?
    fun setEnabled(isEnabled: Boolean)
}
