package app.screenshot

import android.graphics.Bitmap
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.flow2.ScreenshotCapturer
import app.util4.isTrue
import kotlinx.coroutines.delay

/**
 * A composable that hosts a ScreenshotView and captures it as a Bitmap.
 *
 * @param enabled When true, a capture is made whenever the hosted view changes.
 * @param trigger A capture is made whenever this changes to true.
 * @param onCapture Called with the captured Bitmap.
 * @param screenshotContent The composable content to capture.
 */
@Composable
fun CaptureScreenshot(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    trigger: Boolean? = null,
    onCapture: (Bitmap) -> Unit,
    screenshotContent: @Composable () -> Unit
) {
    // Reference to the hosted view
    var view by remember { mutableStateOf<ScreenshotView?>(null) }

    // Keyed on the view, so it runs again when the factory stores a new instance. A run that sees
    // null does nothing.
    if (enabled) {
        LaunchedEffect(view) {
            // Brief wait before capturing, giving the hosted view time to draw.
            delay(timeMillis = 20L)
            view?.let { hostedView ->
                val bmp = ScreenshotCapturer.captureSafely(hostedView)
                bmp?.let(onCapture)
            }
        }
    }
    // Reruns on every change of trigger, but captures only when the new value is true. Null and
    // false do nothing.
    LaunchedEffect(trigger) {
        delay(timeMillis = 20L)
        if (trigger.isTrue()) {
            view?.let { hostedView ->
                val bmp = ScreenshotCapturer.captureSafely(hostedView)
                bmp?.let(onCapture)
            }
        }
    }

    val modifier = modifier.wrapContentSize()
    // The factory writes the new view into state, which restarts the view-keyed effect.
    AndroidView(
        factory = { context ->
            view = ScreenshotView(
                context = context,
                content = {
                    screenshotContent()
                }
            )
            view!!
        },
        modifier = modifier
    )
}
