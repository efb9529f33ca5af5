/*
 * Renders a string as a square black-and-white Aztec barcode bitmap with one lazily created zxing
 * writer; encodeAsync runs the same renderBitmap call inside a lambda given to oa0.l_2.h.
 */
package app.flow2

import android.graphics.Bitmap
import android.graphics.Color

object QrCodeGenerator {
    private val writer: com.google.zxing.MultiFormatWriter by lazy {
        createWriter()
    }

    private fun createWriter() = com.google.zxing.MultiFormatWriter()

    fun renderBitmap(contents: String, dimension: Int): Bitmap {
        val bitMatrix = writer.encode(contents, com.google.zxing.BarcodeFormat.AZTEC, dimension, dimension)
        val pixels = toPixels(dimension, bitMatrix!!)
        val bitmap = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.RGB_565)
        // Stride equals dimension because each pixel row holds exactly dimension entries.
        bitmap.setPixels(pixels, 0, dimension, 0, 0, dimension, dimension)
        return bitmap
    }

    fun encodeAsync(contents: String, dimension: Int): oa0.l_2<Bitmap> {
        return oa0.l_2.h<Bitmap> {
            it.onSuccess(renderBitmap(contents, dimension))
        }.u(kb0.a_2.a())
            .p(ra0.a_2.a())
    }

    private fun toPixels(
        dimension: Int,
        bitMatrix: com.google.zxing.common.BitMatrix
    ): IntArray {
        // Pixels are row-major at index y * dimension + x, so with dimension 3 the point x=2, y=1
        // lands at index 5.
        val pixels = IntArray(dimension * dimension)

        for (y in 0 until dimension) {
            val offset = y * dimension
            for (x in 0 until dimension) {
                pixels[offset + x] =
                    if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return pixels
    }
}
