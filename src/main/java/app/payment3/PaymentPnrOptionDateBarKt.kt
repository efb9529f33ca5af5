/*
 * Draws a fixed-height bar with, from back to front, two cropped star images at its ends, a purple
 * gradient band that sweeps endlessly from left to right, and a row of text. Depending on the
 * model's timer flag, the row shows either an option date or a minutes-and-seconds countdown, and
 * each countdown number slides vertically when it changes. The bar reads its own width through
 * BoxWithConstraints and derives the star width and the gradient width from it.
 */
package app.payment3

import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

import animation.formatWithPreviewFallback
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.util4.isPositive
import com.renbefen.pegasus.R

@Composable
internal fun PaymentPnrOptionDateBar(
    model: PaymentPnrOptionDateBarUIModel
) {
    // Children of this box draw in call order, so the text row sits over the shimmer, which sits
    // over the stars.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .height(Dimens.barHeight)
            .background(ColorPalette.optionDateBarBackground)
    ) {
        // Each star image takes 40% of the bar width: on a 360 dp bar that is 144 dp per side,
        // leaving 72 dp in the middle uncovered.
        val starsWidth = maxWidth * 0.4f
        BackgroundStars(Alignment.CenterStart, starsWidth)
        BackgroundStars(Alignment.CenterEnd, starsWidth)
        // The gradient strip is twice the bar width, so 360 dp gives 720 dp. It is also converted
        // to pixels because the shimmer animates a pixel offset.
        val gradientWidth = maxWidth * 2
        ShimmerBackground(gradientWidth, with(LocalDensity.current) { gradientWidth.toPx() })
        PaymentPnrOptionDateBarContent(Modifier.fillMaxSize(), model)
    }
}

@Composable
private fun PaymentPnrOptionDateBarContent(
    modifier: Modifier = Modifier,
    model: PaymentPnrOptionDateBarUIModel,
) {
    Row(
        modifier = modifier
            .padding(
                vertical = Dimens.verticalPadding,
                horizontal = Dimens.horizontalPadding
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The leading caption is picked by the same flag that chooses the right-hand content, so
        // the two always match.
        Text(
            text = formatWithPreviewFallback(
                if (model.shouldDisplayTimer) {
                    R.string.payment_pnrOptionArea_optionDateLabel_countDown_text
                } else {
                    R.string.payment_pnrOptionDate_label
                }
            ),
            style = AppTypography.labelLarge
        )
        if (!model.shouldDisplayTimer) {
            // A null option date renders as empty text and keeps its slot in the row.
            Text(
                text = model.optionDateAsLabel ?: "",
                style = AppTypography.labelLarge
            )
        } else {
            Row(
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.spacedBy(Dimens.timerSpacing)
            ) {
                // The minutes number and its unit appear only when isPositive holds for
                // remainingMinutes. Seconds are always shown, and the spacer below stays in either
                // case.
                if (model.remainingMinutes.isPositive()) {
                    AnimatedTimeValue(
                        value = model.remainingMinutes,
                        label = "minutes",
                    )
                    ResourceText(id = R.string.payment_pnrOptionDate_optionTimeValue_minute_text)
                }
                Spacer(Modifier.width(Dimens.timeUnitSpacing))
                AnimatedTimeValue(
                    value = model.remainingSeconds,
                    label = "seconds",
                )
                ResourceText(id = R.string.payment_pnrOptionDate_optionTimeValue_second_text)
            }
        }
    }
}

@Composable
private fun ResourceText(id: Int) {
    Text(
        text = formatWithPreviewFallback(id),
        modifier = Modifier.padding(bottom = Dimens.timeUnitSpacing),
        style = AppTypography.timeUnitLabel
    )
}

@Composable
internal fun AnimatedTimeValue(
    value: Int,
    label: String,
) {
    // Each new value slides in from below by its full height while the old one slides out upward.
    // An unchanged value starts no transition.
    AnimatedContent(
        targetState = value,
        transitionSpec = {
            slideInVertically { it } togetherWith slideOutVertically { -it }
        }, label = label
    ) { value: Int ->
        Text(text = "$value")
    }
}

@Composable
private fun BoxScope.BackgroundStars(
    alignment: Alignment,
    width: Dp,
) {
    // The image is decorative, so it has no content description. Crop fills the full height at the
    // given width and trims any overflow.
    Image(
        painter = painterResource(id = R.drawable.pnr_option_date_bg_starts),
        contentDescription = null,
        modifier = Modifier
            .align(alignment)
            .fillMaxHeight()
            .width(width),
        contentScale = ContentScale.Crop,
    )
}

@Composable
internal fun GradientBox(
    width: Dp,
    widthPx: Float,
    offset: Float,
) {
    // The brush is remembered per pixel width and rebuilt only when that width changes. The band
    // is transparent in the outer 5% on each side, fades in to solid purple by 30%, stays solid
    // until 70% and then fades out. At 1440 px it is solid from 432 to 1008 px.
    val brush = remember(widthPx) {
        Brush.horizontalGradient(
            0.0f to Color.Transparent,
            0.05f to Color.Transparent,
            0.3f to Color(0xFF573E98),
            0.7f to Color(0xFF573E98),
            0.95f to Color.Transparent,
            1.0f to Color.Transparent,
            startX = 0f,
            endX = widthPx
        )
    }
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width(width)
            .graphicsLayer { translationX = offset }
            .background(brush)
    )
}

@Composable
internal fun ShimmerBackground(width: Dp, widthPx: Float) {
    val infiniteTransition = rememberInfiniteTransition(label = "gradientInfiniteTransition")
    // The offset runs linearly from minus one width to plus one width every 8000 ms and then jumps
    // back to the start, so each cycle crosses two widths.
    val animatedOffset by infiniteTransition.animateFloat(
        initialValue = -widthPx,
        targetValue = widthPx,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 8000,
                easing = LinearEasing,
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "gradientAnimation"
    )
    // A second copy one width away keeps the sweep continuous
    val trailingOffset: Float = if (animatedOffset > 0f) animatedOffset - widthPx else animatedOffset + widthPx
    // Both copies start at the same origin and differ only in translation. With widthPx 1000 and
    // animatedOffset 300, the second copy sits at -700; with animatedOffset -400, it sits at 600.
    // Scrolling is disabled, so users cannot drag the strip.
    Box(
        modifier = Modifier
            .width(width)
            .fillMaxHeight()
            .horizontalScroll(state = rememberScrollState(), enabled = false)
    ) {
        GradientBox(
            width = width,
            widthPx = widthPx,
            offset = animatedOffset
        )
        GradientBox(
            width = width,
            widthPx = widthPx,
            offset = trailingOffset
        )
    }
}
