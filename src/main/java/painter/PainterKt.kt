/*
 * Wraps the BitmapPainter constructor. By default it draws the whole image from its top-left
 * corner with low filter quality, so a 100×50 image gets a srcSize of IntSize(100, 50).
 */
package painter

import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

fun createBitmapPainter(
    image: ImageBitmap,
    srcOffset: IntOffset = IntOffset.Zero, srcSize: IntSize = IntSize(image.width, image.height),
    filterQuality: FilterQuality = FilterQuality.Low
) = BitmapPainter(image, srcOffset, srcSize, filterQuality)
