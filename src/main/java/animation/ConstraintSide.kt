package animation

/** The sides of a view that a margin or padding applies to; ALL stands for all four. */
enum class ConstraintSide {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    ALL,
}
