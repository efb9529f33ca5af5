package app.ui.shape

/**
 * The four corners a [TooltipShape] rounds, in the order its outline passes them.
 */
enum class CornerPosition {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_RIGHT,
    BOTTOM_LEFT
}
