/*
 * Wraps an int naming which font axes a match covers. Equality is by that int, so any other value
 * prints as Invalid and affects neither axis.
 */
package font

/**
 * Font matching mask
 */
@JvmInline
value class FontMatchMask internal constructor(private val mask: Int) {

    override fun toString(): String = when (this) {
        None -> "None"
        All -> "All"
        Weight -> "Weight"
        Style -> "Style"
        else -> "Invalid"
    }

    /**
     * All covers both axes, so it passes here as well as in affectsWeight.
     */
    fun affectsStyle(): Boolean {
        return this == All || this == Style
    }

    fun affectsWeight(): Boolean {
        return this == All || this == Weight
    }

    companion object {
        /** All axes */
        val All = FontMatchMask(1)

        /** Nothing */
        val None = FontMatchMask(0)

        val Style = FontMatchMask(3)

        val Weight = FontMatchMask(2)
    }
}
