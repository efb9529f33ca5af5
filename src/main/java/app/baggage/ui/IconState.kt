package app.baggage.ui

/**
 * How a baggage icon is drawn on the availability card: included and highlighted, or not
 * included, highlighted or not.
 */
enum class IconState {
    INCLUDED_HIGHLIGHTED,
    NOT_INCLUDED_HIGHLIGHTED,
    NOT_INCLUDED_NOT_HIGHLIGHTED,
}
