/*
 * Shows a dismissible warning tooltip about cabin baggage that animates in and out with the
 * visible flag. AnimatedCabinBaggageWarningTooltip builds one TooltipShape with its tip on top and
 * uses it for both the border and the background, so the outline and the fill follow the same
 * arrow. Inside a full-width Box, the formatted warning text sits centred and a small cross icon
 * is pinned to the end edge. A tap anywhere on the box calls onClick. The caller decides what a
 * tap does, for example setting visible to false to hide it.
 */
package app.baggage.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalDensity
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import androidx.compose.ui.res.stringResource
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.ui.shape.TipPosition
import app.ui.shape.TooltipShape
import com.renbefen.pegasus.R
import pgs.ui.PgsTextUiModel
import pgs.ui.ShowPgsText
import pgs.ui.SpannableItem

/**
 * The visible flag drives the enter and exit animations, so the caller must keep it in state.
 * Otherwise the tooltip appears or disappears with no transition.
 */
@Composable
fun AnimatedCabinBaggageWarningTooltip(
    visible: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val density = LocalDensity.current
    // The shape is built on every recomposition of this function, and corner radius and tip size
    // both come from Dimens.
    val shape = TooltipShape(
        tipPosition = TipPosition.TOP,
        cornerRadius = Dimens.space8,
        // Arrow size is given in pixels
        tipSize = with(density) { Size(Dimens.space20.toPx(), Dimens.space8.toPx()) }
    )
    // Enter fades in while expanding the height, and exit fades out while shrinking it, so content
    // below slides rather than jumps.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
    ) {
        // clickable comes before border and background, so the touch target is the whole box,
        // arrow area included.
        Box(
            modifier = modifier
                .fillMaxWidth()
                // Clickable without a ripple indication
                .composed {
                    // composed allows remember inside the modifier, which keeps the same
                    // interaction source across recompositions.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onClick() }
                }
                .border(
                    Dimens.space1,
                    ColorPalette.mint,
                    shape
                )
                .background(ColorPalette.rose, shape),
            contentAlignment = Alignment.Center
        ) {
            // The text and the icon are both children of the Box, so the icon is drawn over the
            // text's end area. The horizontal padding on the text leaves room for it.
            CabinBaggageWarningTooltipText()
            // The icon has no click handler of its own. Tapping it goes to the box's onClick.
            CabinBaggageWarningTooltipIcon()
        }
    }
}

@Composable
private fun BoxScope.CabinBaggageWarningTooltipText() {
    // Four resource strings fill the tooltip template in order. The same strings are passed again
    // as span texts, so they match the substituted pieces exactly. The spans alternate weights:
    // the amount information and penalty text are regular, and the two EUR values are medium.
    ShowPgsText(
        uiModel = PgsTextUiModel(
            fullText = stringResource(
                id = R.string.ssr_baggage_cabinBaggage_noCabinBaggage_tooltip_text,
                stringResource(id = R.string.ssr_baggage_cabinBaggage_underSeatBag_amount_information_text),
                stringResource(id = R.string.ssr_baggage_cabinBaggage_bundleIncluded_penalty_amount_EUR_text),
                stringResource(id = R.string.ssr_baggage_cabinBaggage_noBaggage_tooltip_EUR_text),
                stringResource(id = R.string.ssr_baggage_cabinBaggage_noBaggage_tooltip_penalty_text)
            ),
            textStyle = AppTypography.tooltip,
            spannableItemList = listOf(
                SpannableItem(
                    spanText = stringResource(id = R.string.ssr_baggage_cabinBaggage_underSeatBag_amount_information_text),
                    spanStyle = AppTypography.regular.toSpanStyle()
                ),
                SpannableItem(
                    spanText = stringResource(id = R.string.ssr_baggage_cabinBaggage_bundleIncluded_penalty_amount_EUR_text),
                    spanStyle = AppTypography.medium.toSpanStyle()
                ),
                SpannableItem(
                    spanText = stringResource(id = R.string.ssr_baggage_cabinBaggage_noBaggage_tooltip_EUR_text),
                    spanStyle = AppTypography.medium.toSpanStyle()
                ),
                SpannableItem(
                    spanText = stringResource(id = R.string.ssr_baggage_cabinBaggage_noBaggage_tooltip_penalty_text),
                    spanStyle = AppTypography.regular.toSpanStyle()
                )
            )
        ),

        modifier = Modifier
            .padding(horizontal = Dimens.space24, vertical = Dimens.space12)
            .align(Alignment.Center)
    )
}
@Composable
private fun BoxScope.CabinBaggageWarningTooltipIcon() {
    // The icon colours are the inverse of the box: a mint background like the border, with a rose
    // tint like the fill.
    PgsIcon(
        iconId = R.drawable.v2_ic_filled_small_cross,
        modifier = Modifier
            .align(Alignment.CenterEnd)
            .padding(Dimens.space4)
            .size(Dimens.space16),
        options = PgsIconOptions(
            backgroundColor = ColorPalette.mint,
            drawableTint = ColorPalette.rose
        )
    )
}
