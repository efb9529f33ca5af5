/*
 * Re-exports the four shared icons from PointerIcons, so callers can write PointerIcon.Hand.
 */
package ui.pointer.hover

interface PointerIcon {
    companion object {
        val Default: PointerIcon = PointerIcons.Default

        val Crosshair: PointerIcon = PointerIcons.Crosshair

        val Text: PointerIcon = PointerIcons.Text

        val Hand: PointerIcon = PointerIcons.Hand
    }
}
