/*
 * Appends a hover-icon element carrying the icon and the override flag, which defaults to false.
 */
package ui.pointer.hover

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement

fun Modifier.pointerHoverIcon(
    icon: PointerIcon,
    overrideDescendants: Boolean = false,
): Modifier {
    return then(
        PointerHoverIconModifierElement(
            icon = icon,
            overrideDescendants = overrideDescendants,
        ),
    )
}
