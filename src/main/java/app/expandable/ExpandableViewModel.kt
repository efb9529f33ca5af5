/*
 * Holds the PgsExpandableView state. The default arrow tint is chosen once from isExpanded: red
 * when expanded, taupe when collapsed. copy() keeps that earlier tint.
 */
package app.expandable

import app.expandable.options.PgsIconOptions
import app.theme.ColorPalette

data class PgsExpandableViewModel(
    val isEnabled: Boolean,
    val isExpanded: Boolean,
    val showArrow: Boolean = true,
    val arrowOptions: PgsIconOptions = PgsIconOptions(
        drawableTint = if (isExpanded) {
            ColorPalette.red
        } else {
            ColorPalette.taupe
        }
    )
)
