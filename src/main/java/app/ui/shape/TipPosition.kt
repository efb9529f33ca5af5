package app.ui.shape

/**
 * The edge of a [TooltipShape] its tip is drawn on. LEFT and RIGHT follow the layout direction.
 */
enum class TipPosition {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT
}
