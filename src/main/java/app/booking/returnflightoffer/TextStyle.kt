package app.booking.returnflightoffer

/**
 * How a highlighted part of the offer's texts is drawn: DARK on light backgrounds, LIGHT on the
 * coloured label.
 */
enum class TextStyle {
    DARK,
    LIGHT,
}
