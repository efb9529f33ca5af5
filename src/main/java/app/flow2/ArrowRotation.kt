package app.flow2

/**
 * How far a tooltip's arrow is turned: under a card shown above its view it points down, over a
 * card shown below its view it points up as drawn.
 */
enum class ArrowRotation(private val degrees: Float) {
    TOP(180f),
    BOTTOM(0f);

    fun value(): Float = degrees
}
