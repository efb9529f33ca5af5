/*
 * Holds zoom scale, pan offsets and the measured content size.
 */
package pdf.view

import androidx.compose.ui.unit.IntSize

data class PdfTransformState(
    val scale: Float,
    val offsetX: Float,
    val offsetY: Float,
    val contentSize: IntSize
)
