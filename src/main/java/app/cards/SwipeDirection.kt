package app.cards

/**
 * The way the flexible search swipes from one view to another.
 */
enum class SwipeDirection {
    LEFT,
    RIGHT
}
