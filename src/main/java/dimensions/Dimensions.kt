/*
 * Value holder for a box's three sizes, compared by value and printed in centimetres.
 */
package dimensions

class Dimensions(
    val height: Int,
    val length: Int,
    val width: Int
) {

    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Dimensions) return false

        if (height != other.height) return false
        if (length != other.length) return false
        if (width != other.width) return false

        return true
    }

    /**
     * Combines the fields in height, length, width order with factor 31; for 1, 2, 3 this gives
     * (31*1+2)*31+3 = 1026.
     */
    override fun hashCode(): Int {
        var result = height
        result = 31 * result + length
        result = 31 * result + width
        return result
    }

    override fun toString(): String {
        // Example: height 10, length 20, width 5 prints 10x20x5 cm.
        return "${height}x${length}x$width cm"
    }

}
