package app.homepage2

/**
 * The side of a shape's edge the cutout is measured from.
 */
enum class EdgePosition {
    LEFT,
    RIGHT,
}
