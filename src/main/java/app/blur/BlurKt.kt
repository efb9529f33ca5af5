/*
 * Shows a captured image of composable content blurred, choosing between the platform blur
 * modifier and a RenderScript pass by API level. BlurredContent first composes the content inside
 * CaptureScreenshot, keeps the captured bitmap in state, and from then on draws only the blurred
 * image. BitmapImage does the actual drawing on both paths, and BlurredBitmap runs
 * blurWithRenderScript for platforms below S.
 */
package app.blur

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import app.screenshot.CaptureScreenshot

@Composable
fun BitmapImage(bitmap: Bitmap?, modifier: Modifier = Modifier) {
    // A null bitmap draws nothing, so a failed RenderScript blur leaves an empty slot rather than
    // the unblurred image.
    bitmap?.let {
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = null,
            modifier = modifier,
        )
    }
}

@Composable
fun BlurredBitmap(
    bitmap: Bitmap?,
    blurRadius: Float,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    bitmap?.let { bitmapToBlur ->
        val blurredBitmap by remember(bitmapToBlur, blurRadius) {
            derivedStateOf { blurWithRenderScript(context, bitmapToBlur, blurRadius) }
        }

        BitmapImage(bitmap = blurredBitmap, modifier = modifier)
    }
}

@Composable
fun BlurredContent(
    blurRadius: Float,
    blurContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Null until the first capture, and nothing here resets it, so the content is captured once
    // while this composable stays in the composition.
    var bitmap by remember { mutableStateOf<Bitmap?>(null) }

    if (bitmap != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Modifier.blur takes Dp, so the pixel radius is divided by density: 30f at density 3
            // gives 10.dp, while the RenderScript path receives the raw 30f.
            val size = LocalDensity.current.run {
                return@run blurRadius.toDp()
            }

            BitmapImage(
                bitmap = bitmap,
                modifier = modifier.fillMaxSize().blur(size),
            )
        } else {
            // RenderScript fallback for platforms without Modifier.blur support
            BlurredBitmap(
                bitmap = bitmap,
                blurRadius = blurRadius,
                modifier = modifier.fillMaxSize(),
            )
        }
    } else {
        CaptureScreenshot(
            enabled = true,
            onCapture = {
                bitmap = it
            },
        ) {
            blurContent()
        }
    }
}

@Suppress("DEPRECATION")
fun blurWithRenderScript(
    context: Context,
    bitmap: Bitmap,
    blurRadius: Float,
): Bitmap? {
    var renderScript: RenderScript? = null
    return try {
        // This is the same object as the input, so copyTo writes the blurred pixels back into the
        // caller's bitmap and returns that instance.
        val outputBitmap: Bitmap = bitmap
        renderScript = RenderScript.create(context)
        val tmpIn = Allocation.createFromBitmap(renderScript, bitmap)
        val theIntrinsic = ScriptIntrinsicBlur.create(renderScript, tmpIn.element)
        theIntrinsic.setRadius(blurRadius)
        theIntrinsic.setInput(tmpIn)
        theIntrinsic.forEach(tmpIn)
        tmpIn.copyTo(outputBitmap)
        renderScript.destroy()
        outputBitmap
    } catch (_: Throwable) {
        // Any failure, including a radius the blur intrinsic rejects, releases the RenderScript
        // context and yields null instead of throwing.
        renderScript?.destroy()
        null
    }
}
