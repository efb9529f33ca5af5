package app.expandable.options

import androidx.compose.ui.graphics.Color

/**
 * A null tint leaves that part of the icon in its own color; a backgroundColor fills a circle
 * behind the icon.
 */
data class PgsIconOptions(
    val drawableTint: Color? = null,
    val outerTint: Color? = null,
    val innerTint: Color? = null,
    val backgroundColor: Color? = null
)
