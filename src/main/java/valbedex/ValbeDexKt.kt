/*
 * Renders a row with an optional title and a copy label whose text and icon switch between a plain
 * state and a copied state. ValbeDexLayout reads everything from ValbeDexParams and passes
 * isCopied to AnimatedCopyContent. AnimatedCopyContent animates between the two states with a
 * horizontal slide chosen by copyTransition. ValbeDexContent draws the label for whichever state
 * it is given, showing either the swapping copy icon or a fixed detailed icon.
 */
package valbedex

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

@Composable
fun ValbeDexLayout(
    modifier: Modifier = Modifier,
    params: ValbeDexParams
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val title = params.title
        // A null title leaves out the Text entirely, so no end padding is kept before the copy
        // label.
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier.padding(end = Dimens.space4),
                style = AppTypography.titleText
            )
        }
        // The lambda gets the animated target state, not params.isCopied, so during a switch the
        // outgoing content keeps its old state while the incoming content shows the new one.
        AnimatedCopyContent(params.isCopied) { isCopied ->
            ValbeDexContent(isCopied, params)
        }
    }
}

@Composable
fun ValbeDexContent(
    isCopied: Boolean,
    params: ValbeDexParams,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = if (isCopied) params.copiedMessage else params.copyText,
            style = params.copyTextStyle ?: AppTypography.defaultText
        )
        // In detailed mode the icon is the same in both states, and only the text changes.
        if (params.isDetailed) {
            DetailedIcon(params.detailedIcon)
        } else {
            ValbeDexIcon(isCopied, params.successIcon, params.defaultIcon)
        }
    }
}

@Composable
fun ValbeDexIcon(
    isCopied: Boolean,
    successIcon: Int,
    defaultIcon: Int,
    modifier: Modifier = Modifier
) {
    Image(
        painter = painterResource(if (isCopied) successIcon else defaultIcon),
        contentDescription = null,
        modifier = modifier.padding(horizontal = Dimens.space6),
        alignment = Alignment.Center,
        colorFilter = ColorFilter.tint(ColorPalette.red)
    )
}

@Composable
fun DetailedIcon(
    detailedIcon: Int,
    modifier: Modifier = Modifier
) {
    PgsIcon(
        detailedIcon,
        modifier.padding(horizontal = Dimens.space6),
        options = PgsIconOptions(drawableTint = ColorPalette.navy)
    )
}

@Composable
fun AnimatedCopyContent(
    isCopied: Boolean,
    modifier: Modifier = Modifier,
    animatedContent: @Composable (Boolean) -> Unit
) {
    // transitionSpec runs when the target changes, after recomposition with the new isCopied, so
    // the slide direction follows the state being entered.
    val transition = { copyTransition(isCopied) }
    AnimatedContent(
        targetState = isCopied,
        modifier = modifier,
        transitionSpec = { transition() },
        label = "COPY MESSAGE"
    ) { targetState ->
        animatedContent(targetState)
    }
}

// The copied state slides in from one side, the plain state from the other.
fun copyTransition(isCopied: Boolean): ContentTransform {
    // Offsets are in pixels. When isCopied is true, new content enters from 100 px to the right
    // and old content leaves 100 px to the left, and false mirrors this.
    val offset = 100
    return if (isCopied) {
        slideInHorizontally { offset } togetherWith slideOutHorizontally { -offset }
    } else {
        slideInHorizontally { -offset } togetherWith slideOutHorizontally { offset }
    }
}
