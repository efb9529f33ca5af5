/*
 * Builds a dismissible payment toast about an option's expiry time. PaymentToastContainer puts a
 * padded Box inside GradientContainer and stacks ExpireTimeInfo and CloseIcon in it.
 * GradientContainer wraps the content in two boxes: the outer one draws the animated border and
 * shadow, and the inner one paints the rounded gradient behind the content. CloseIcon has a
 * BoxScope receiver, so it can only be called inside a Box. No state is kept here. The only
 * interaction is the close click, which is passed to the caller's onCloseClick and does nothing by
 * default.
 */
package app.payment3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import animation.formatWithPreviewFallback
import animation.directionalShadow
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.ui.animation.linearAnimatedBorder
import com.renbefen.pegasus.R
import io.ShadowDirection

/**
 * Payment-specific composable components
 */

/**
 * Gradient container wrapper with an animated border
 */
@Composable
fun GradientContainer(
    content: @Composable () -> Unit
) {
    // Gradient brush from yellow to white, starting at offset (-100, 0)
    val gradientBrush = Brush.linearGradient(
        0f to ColorPalette.yellow,
        0.3f to ColorPalette.white,
        1f to ColorPalette.white,
        start = Offset(-100f, 0f)
    )

    // Modifiers apply in chain order, so linearAnimatedBorder wraps directionalShadow. Both take
    // the full width and the content's height, so swapping them changes which effect is outermost.
    // The gradient brush leaves its end at the default, so it runs from 100px left of the top-left
    // corner towards the far corner, and only the first 30% of that span blends from yellow.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .linearAnimatedBorder(
                backgroundColor = ColorPalette.lavender,
                shape = RoundedCornerShape(Dimens.space4),
                strokeWidth = Dimens.space1
            )
            .directionalShadow(direction = ShadowDirection.DOWN)
    ) {
        // Inner Box with gradient background
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    brush = gradientBrush,
                    shape = RoundedCornerShape(Dimens.space4)
                )
        ) {
            // The shaped background only paints behind the content and does not clip it. Content
            // that draws outside its bounds is therefore not trimmed to the rounded corners.
            content()
        }
    }
}

/**
 * Close icon button aligned to the top end of the enclosing box
 */
@Composable
fun BoxScope.CloseIcon(
    onClick: () -> Unit
) {
    // The 24dp size is also the tap area, and align(TopEnd) places it in the corner of whichever
    // Box calls it. With a null contentDescription, accessibility services get no label for this
    // button.
    Image(
        painter = painterResource(id = R.drawable.ic_filled_small_cross_1_x),
        contentDescription = null,
        modifier = Modifier
            .size(Dimens.space24)
            .align(Alignment.TopEnd)
            .clickable { onClick() }
    )
}

/**
 * Expire time information: timer icon with title, followed by the information text
 */
@Composable
fun ExpireTimeInfo(
    modifier: Modifier = Modifier
) {
    // spacedBy puts space8 between the header row and the information text. The caller's modifier
    // supplies any outer padding.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.space8),
        horizontalAlignment = Alignment.Start
    ) {
        // Header
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Timer icon
            Image(
                painter = painterResource(id = R.drawable.ic_detailed_medium_timer_new),
                contentDescription = null,
                modifier = Modifier.size(Dimens.space28)
            )

            // Title
            Text(
                text = formatWithPreviewFallback(R.string.payment_toastMessageArea_optionDateExpireTime_title),
                modifier = Modifier.padding(start = Dimens.space4),
                style = AppTypography.titleStyle()
            )
        }

        // Information text
        Text(
            text = formatWithPreviewFallback(R.string.payment_toastMessageArea_optionDateExpireTime_information_text),
            style = AppTypography.informationTextStyle()
        )
    }
}

/**
 * Complete payment toast container
 * This is the main reusable composable
 */
@Composable
fun PaymentToastContainer(
    onCloseClick: () -> Unit = {}
) {
    // Gradient Container with all content
    GradientContainer {
        // Box children overlap. ExpireTimeInfo takes the default top-start position, and
        // CloseIcon, placed after it, draws on top and receives taps in that corner. The text is
        // inset by space8 plus its own space8 horizontal and space16 vertical padding, while the
        // icon is inset only by the space8 box padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(Dimens.space8)
        ) {
            // Expire Time Info
            ExpireTimeInfo(
                modifier = Modifier.padding(
                    horizontal = Dimens.space8,
                    vertical = Dimens.space16
                )
            )

            // Close Icon
            CloseIcon(onClick = onCloseClick)
        }
    }
}
