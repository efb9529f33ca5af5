package animation

/**
 * The sides of a view that a margin or padding applies to; ALL stands for all four. The four sides
 * are listed clockwise from LEFT.
 */
enum class ConstraintSide {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    ALL;

    companion object {
        /** Quarter turns clockwise from one side to another, e.g. LEFT to BOTTOM is 3. */
        fun edgeFactor(from: ConstraintSide, to: ConstraintSide): Float {
            require(from != ALL && to != ALL) { "ALL is not a single side" }
            return ((to.ordinal - from.ordinal + 4) % 4).toFloat()
        }
    }
}
