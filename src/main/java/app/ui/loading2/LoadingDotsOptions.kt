/*
 * Holds the look and timing of LoadingDots; durations and delays are in milliseconds, and the
 * default sizes and color come from the app theme.
 */
package app.ui.loading2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.theme.ColorPalette
import app.theme.Dimens

data class LoadingDotsOptions(
    val dotsCount: Int = 3,
    val durationMillis: Int = 600,
    val delayBetweenDots: Int = 300,
    val dotSize: Dp = Dimens.loadingDotSize,
    val spaceBetween: Dp = Dimens.loadingDotSpacing,
    val targetOffset: Dp = Dimens.loadingDotOffset,
    val dotColor: Color = ColorPalette.indigo,
)
