package app.border

/**
 * The edge a border line is drawn on: UP along the top of the content, DOWN along its bottom.
 */
enum class BorderDirection {
    UP,
    DOWN
}
