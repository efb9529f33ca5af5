/*
 * Immutable pair of horizontal scale and skew for text, compared and hashed by value.
 */
package app.text.style

internal class TextGeometricTransform(

    val scaleX: Float = 1f,

    val skewX: Float = 0f
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextGeometricTransform) return false

        if (scaleX != other.scaleX) return false
        if (skewX != other.skewX) return false

        return true
    }

    override fun hashCode(): Int {
        var result = scaleX.hashCode()
        result = 31 * result + skewX.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextGeometricTransform(scaleX=$scaleX, skewX=$skewX)"
    }

    companion object {

        /**
         * Equal to any instance built with the defaults, since equals compares only scaleX and
         * skewX.
         */
        val Default: TextGeometricTransform = TextGeometricTransform(scaleX = 1f, skewX = 0f)
    }
}
