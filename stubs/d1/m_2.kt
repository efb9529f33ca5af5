// Stands in for androidx.compose.ui.geometry.SizeKt (Size(width, height) as its packed value), renamed
// d1.m_2 by the original build.
package d1

object m_2 {
    /** Size(width, height): width in the high 32 bits, height in the low 32 bits. */
    @JvmStatic
    fun a(width: Float, height: Float): Long =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
}
