// Stands in for androidx.compose.ui.geometry.Size's statics on its packed value (width in the high 32
// bits, height in the low 32 bits), renamed d1.l_2 by the original build.
package d1

object l_2 {
    /** getHeight-impl */
    @JvmStatic
    fun g(packedSize: Long): Float = Float.fromBits(packedSize.toInt())

    /** getWidth-impl */
    @JvmStatic
    fun i(packedSize: Long): Float = Float.fromBits((packedSize ushr 32).toInt())
}
