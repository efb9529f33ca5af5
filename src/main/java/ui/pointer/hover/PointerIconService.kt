/*
 * Receives the icon to show, and the hover node passes null to clear it.
 */
package ui.pointer.hover

internal interface PointerIconService {
    fun setIcon(value: PointerIcon?)
}
