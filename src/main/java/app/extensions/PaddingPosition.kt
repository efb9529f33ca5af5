package app.extensions

/**
 * The sides applyPadding sets; ALL stands for every side.
 */
enum class PaddingPosition {
    ALL,
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}
