/*
 * Bundles the page bitmaps, their description, zoom and pan values and the list scroll state.
 */
package pdf.view

import android.graphics.Bitmap
import androidx.compose.foundation.lazy.LazyListState

data class PdfDisplayState(
    val bitmaps: List<Bitmap>,
    val contentDescription: String?,
    val transformState: PdfTransformState,
    val listState: LazyListState
)
