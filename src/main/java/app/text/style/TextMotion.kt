/*
 * Pairs a font linearity with a subpixel-positioning flag and offers two presets, Static and
 * Animated, which toString names.
 */
package app.text.style

class TextMotion(

    val linearity: Linearity,

    val subpixelTextPositioning: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextMotion) return false

        if (linearity != other.linearity) return false
        if (subpixelTextPositioning != other.subpixelTextPositioning) return false

        return true
    }

    override fun hashCode(): Int {
        var result = linearity.hashCode()
        result = 31 * result + subpixelTextPositioning.hashCode()
        return result
    }

    /**
     * The match uses equals, so any instance with a preset's fields gets that preset's name. Other
     * pairs, such as Linear with subpixel positioning off, print Invalid.
     */
    override fun toString(): String {
        return when (this) {
            Static -> "TextMotion.Static"
            Animated -> "TextMotion.Animated"
            else -> "Invalid"
        }
    }

    /**
     * Font linearity, wrapped as an int value.
     */
    @JvmInline
    value class Linearity private constructor(private val value: Int) {

        companion object {

            val Linear: Linearity = Linearity(1)

            val FontHinting: Linearity = Linearity(2)

            val Animated: Linearity = Linearity(3)
        }
    }

    companion object {

        /**
         * Static uses FontHinting without subpixel positioning, and Animated uses Linear with it
         * on. Neither preset uses Linearity.Animated.
         */
        val Static: TextMotion = TextMotion(
            linearity = Linearity.FontHinting,
            subpixelTextPositioning = false
        )

        val Animated: TextMotion = TextMotion(
            linearity = Linearity.Linear,
            subpixelTextPositioning = true
        )
    }
}
