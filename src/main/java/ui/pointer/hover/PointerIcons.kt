package ui.pointer.hover

object PointerIcons {
    // Icons are created from Android pointer icon type ids
    val Default: PointerIcon = AndroidPointerIcon(1000)

    val Crosshair: PointerIcon = AndroidPointerIcon(1007)

    val Text: PointerIcon = AndroidPointerIcon(1008)

    val Hand: PointerIcon = AndroidPointerIcon(1002)

    /**
     * Wraps any other type id, built the same way as the presets above.
     */
    fun createIcon(pointerIconType: Int): PointerIcon = AndroidPointerIcon(pointerIconType)
}
