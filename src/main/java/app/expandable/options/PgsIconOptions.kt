package app.expandable.options

import androidx.compose.ui.graphics.Color

/**
 * A null tint leaves that part of the icon in its own color.
 */
data class PgsIconOptions(
    val drawableTint: Color? = null,
    val outerTint: Color? = null,
    val innerTint: Color? = null
)
