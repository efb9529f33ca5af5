/*
 * Contract for an item shown as text that may be disabled.
 */
package app.booking

interface SelectableItem {
    val displayText: String
    val isEnabled: Boolean
}
