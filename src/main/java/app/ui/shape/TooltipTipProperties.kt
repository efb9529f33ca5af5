/*
 * Groups the tip extent and arc sizes that TooltipShape's tip drawers read.
 */
package app.ui.shape

data class TooltipTipProperties(
    val height: Float,
    val width: Float,
    val arcHeight: Float,
    val arcWidth: Float,
)
