/*
 * Renders each page of a local PDF into bitmaps as wide as the available space and shows them in a
 * scrolling column that can be pinch-zoomed and panned. displayPdfFile renders the pages and hands
 * them to showPages. showPages keeps the zoom and pan state, updates it from gestures through
 * clampTransform, and passes it to PdfPageList. PdfPageList applies it as one graphics layer and
 * reports its size back so the pan can be bounded.
 */
package pdf.view

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.core.graphics.createBitmap
import androidx.core.net.toFile
import java.io.IOException
import app.theme.Dimens

/**
 * Scales and translates the whole list as a single layer, so zooming changes neither the layout
 * nor the bitmaps.
 */
@Composable
private fun PdfPageList(
    state: PdfDisplayState,
    onContentSizeChanged: (IntSize) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .onGloballyPositioned { coords ->
                onContentSizeChanged(coords.size)
            }
            .graphicsLayer(
                scaleX = state.transformState.scale,
                scaleY = state.transformState.scale,
                translationX = state.transformState.offsetX,
                translationY = state.transformState.offsetY
            ),
        state = state.listState,
        verticalArrangement = Arrangement.spacedBy(Dimens.space4),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        items(state.bitmaps) { bitmap ->
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = state.contentDescription,
                modifier = Modifier
                    .fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}

// Limits the zoom to 1x..3x and keeps the pan within the part of the scaled content that overflows the view.
private fun clampTransform(
    pan: Offset,
    zoom: Float,
    currentState: PdfTransformState,
    size: IntSize
): PdfTransformState {
    // The zoom is a per-event factor multiplied into the running scale, e.g. 2.5 × 1.6 = 4.0,
    // which is clamped to 3.
    val newScale = (currentState.scale * zoom).coerceIn(1f, 3f)

    return if (newScale > 1f) {
        // graphicsLayer scales about the centre by default, so the overflow splits evenly on both
        // sides; e.g. content 1000 wide at scale 2 in a 1000-wide view gives (2000 − 1000) / 2 =
        // 500.
        val maxOffsetX = (maxOf(0f, currentState.contentSize.width * newScale - size.width) / 2f)
        val maxOffsetY = (maxOf(0f, currentState.contentSize.height * newScale - size.height) / 2f)

        currentState.copy(
            scale = newScale,
            offsetX = (currentState.offsetX + pan.x).coerceIn(-maxOffsetX, maxOffsetX),
            offsetY = (currentState.offsetY + pan.y).coerceIn(-maxOffsetY, maxOffsetY)
        )
    } else {
        // At 1x nothing overflows, so the pan is reset.
        currentState.copy(scale = 1f, offsetX = 0f, offsetY = 0f)
    }
}

@Composable
fun displayPdfFile(
    pdfFile: Uri,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    onError: () -> Unit
) {
    BoxWithConstraints(
        modifier = modifier.fillMaxSize()
    ) {
        // The pixel width is used as the bitmap width, so pages render at display resolution.
        val screenWidth = with(LocalDensity.current) { maxWidth.toPx().toInt() }
        var pages by remember { mutableStateOf(emptyList<Bitmap>()) }

        // Keyed on the Uri only, so a width change alone keeps the existing bitmaps.
        LaunchedEffect(pdfFile) {
            pages = renderPdfPages(pdfFile, screenWidth, onError)
        }

        showPages(pages, contentDescription)
    }
}

/**
 * Only IOException is caught; then onError runs and an empty list is returned, dropping pages
 * already rendered.
 */
private fun renderPdfPages(documentUri: Uri, screenWidth: Int, onError: () -> Unit): List<Bitmap> =
    try {
        val pageBitmaps = mutableListOf<Bitmap>()

        // toFile accepts only file-scheme Uris.
        ParcelFileDescriptor.open(documentUri.toFile(), ParcelFileDescriptor.MODE_READ_ONLY).use { fileDescriptor ->
        PdfRenderer(fileDescriptor).use { renderer ->
        for (pageIndex in 0 until renderer.pageCount) {
            renderer.openPage(pageIndex).use { page ->
            val scale = screenWidth.toFloat() / page.width.toFloat()
            val scaledHeight = (page.height * scale).toInt()

            val bitmap = createBitmap(
                width = screenWidth,
                height = scaledHeight
            )

            // A null clip and a null transform draw the whole page into the bitmap's bounds.
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            pageBitmaps.add(bitmap)
            // PdfRenderer allows only one open page, so each page is closed by use before the next
            // openPage.
            }
        }
        }
        }

        pageBitmaps
    } catch (e: IOException) {
        onError()
        emptyList()
    }

@Composable
private fun showPages(
    pages: List<Bitmap>,
    contentDescription: String?,
    modifier: Modifier = Modifier
) {
    // Until PdfPageList reports a size, contentSize is zero, so every maximum offset is zero and
    // any pan is clamped to 0.
    var transformState by remember { mutableStateOf(PdfTransformState(1f, 0f, 0f, IntSize.Zero)) }
    val listState = rememberLazyListState()

    val displayState = PdfDisplayState(
        bitmaps = pages,
        contentDescription = contentDescription,
        transformState = transformState,
        listState = listState
    )

    Box(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // With the key Unit the detector is not restarted; it reads the current
                // transformState on each event, and size is the Box's size in pixels.
                detectTransformGestures { _, pan, zoom, _ ->
                    transformState = clampTransform(
                        pan = pan,
                        zoom = zoom,
                        currentState = transformState,
                        size = size
                    )
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // Storing each measured size lets the next gesture clamp against it.
        PdfPageList(
            state = displayState,
            onContentSizeChanged = { size ->
                transformState = transformState.copy(contentSize = size)
            }
        )
    }
}
