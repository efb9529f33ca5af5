/*
 * Shows a banner image loaded from a URL through GlideImage, with an optional grayscale filter.
 * BannerImage builds one color filter and hands it both to the async image options and to
 * BannerPainter, which draws the bundled banner drawable while loading, so the fallback and the
 * loaded image are tinted alike.
 */
package app.flight.banner

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.renbefen.pegasus.R
import imageloader.AsyncImageOptions
import imageloader.GlideImage

@Composable
fun BannerImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
    shouldApplyGrayscale: Boolean = false
) {
    // Remembered per shouldApplyGrayscale, so the filter is rebuilt only when the flag changes;
    // saturation 0 strips all color, while null leaves the image untouched.
    val colorFilter = androidx.compose.runtime.remember(shouldApplyGrayscale) {
        if (shouldApplyGrayscale) {
            ColorFilter.colorMatrix(
                androidx.compose.ui.graphics.ColorMatrix().apply {
                    setToSaturation(0f)
                }
            )
        } else {
            null
        }
    }

    val asyncImageOptions = AsyncImageOptions(
        contentScale = ContentScale.Fit,
        colorFilter = colorFilter
    )

    GlideImage(
        imageUrl = imageUrl,
        modifier = modifier,
        options = asyncImageOptions,
        loading = {
            BannerPainter(modifier, colorFilter)
        },
        placeholder = R.drawable.flight_detail_top_banner
    )
}

@Composable
fun BannerPainter(
    modifier: Modifier = Modifier,
    colorFilter: ColorFilter? = null
) {
    Image(
        painter = androidx.compose.ui.res.painterResource(R.drawable.flight_detail_top_banner),
        contentDescription = "",
        modifier = modifier,
        contentScale = ContentScale.Fit,
        colorFilter = colorFilter
    )
}
