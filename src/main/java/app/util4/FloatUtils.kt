package app.util4

/**
 * Float helpers for drawing code.
 */
object FloatUtils {

    /** Half of the value, e.g. the centre line of a canvas of that height. */
    fun half(value: Float): Float = value / 2f

    /** The value, or 0 when it is null. */
    fun toPrimitive(value: Float?): Float = value ?: 0f

    /** Whether a drag moved the item at all (a swipe's dX is 0 until the item leaves its place). */
    fun isSwipeDistance(value: Float): Boolean = value != 0f
}
