/*
 * Shows an information box on the baggage selection screen, choosing its notice from the model's
 * extra-info enum. ExtraInfo is the only non-private entry point. It draws nothing unless the
 * model's show flag is set, and otherwise lays out a red info icon followed by at most one of
 * three private text composables. The two max-weight texts build a sentence from a template
 * resource with the weight resource inserted, and style that inserted part differently.
 */
package app.baggage.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import animation.formatWithPreviewFallback
import app.container.InfoContainer
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import baggage.selection2.BaggageSelectionUIModel
import com.lorberix.mea.pegasus.api.model.ExtraInfoEnum
import com.renbefen.pegasus.R
import pgs.ui.ShowPgsText
import pgs.ui.SpannableItem
import pgs.ui.PgsTextUiModel

/**
 * Draws a single plain text in body style for the express-baggage cases. It takes no arguments and
 * adds no spans.
 */
@Composable
private fun expressBaggageText() {
    Text(
        text = formatWithPreviewFallback(R.string.ssr_baggage_expressBaggage_text),
        style = AppTypography.body(),
    )
}

/**
 * Passes the weight resource as the format argument to the template, then lists the same resource
 * as a span so that part uses the span style while the rest uses body style.
 */
@Composable
private fun maxWeightForOnePiece() {
    ShowPgsText(
        uiModel = PgsTextUiModel(
            fullText = formatWithPreviewFallback(
                R.string.ssr_baggage_maxBaggageWeightForOnePiece_text,
                formatWithPreviewFallback(R.string.ssr_baggage_maxWeightForOnePiece_text),
            ),
            spannableItemList = listOf(
                SpannableItem(
                    spanText = formatWithPreviewFallback(R.string.ssr_baggage_maxWeightForOnePiece_text),
                    spanStyle = AppTypography.spanStyles().toSpanStyle(),
                ),
            ),
            textStyle = AppTypography.body(),
        ),
    )
}

/**
 * Works like maxWeightForOnePiece but uses the express-baggage template. The weight resource must
 * stay the same in the format argument and in the span text.
 */
@Composable
private fun maxWeightForOnePieceWithExpressBag() {
    ShowPgsText(
        uiModel = PgsTextUiModel(
            fullText = formatWithPreviewFallback(
                R.string.ssr_baggage_maxBaggageWeightForOnePieceWithExpressBaggage_text,
                formatWithPreviewFallback(R.string.ssr_baggage_maxWeightForOnePiece_text),
            ),
            spannableItemList = listOf(
                SpannableItem(
                    spanText = formatWithPreviewFallback(R.string.ssr_baggage_maxWeightForOnePiece_text),
                    spanStyle = AppTypography.spanStyles().toSpanStyle(),
                ),
            ),
            textStyle = AppTypography.body(),
        ),
    )
}

@Composable
internal fun ExtraInfo(modifier: Modifier = Modifier, model: BaggageSelectionUIModel) {
    // When the flag is false, nothing is emitted at all, not even the container.
    if (model.showExtraInfoComponent) {
        InfoContainer(modifier = modifier) {
            Row(
                modifier = Modifier.padding(all = Dimens.space12),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The icon is drawn for every enum value, with 8 units of space before any text.
                PgsIcon(
                    iconId = R.drawable.v2_ic_filled_small_info,
                    modifier = Modifier.padding(end = Dimens.space8),
                    options = PgsIconOptions(outerTint = ColorPalette.red),
                )
                // Each branch covers a base value and its RECOMMENDED_ counterpart, so both show
                // the same text.
                when (model.extraInfoEnum) {
                    // These two values leave the container with only the icon and no text.
                    ExtraInfoEnum.ONLY_CABIN_BAG, ExtraInfoEnum.RECOMMENDED_BAG -> {
                    }

                    ExtraInfoEnum.EXPRESS_BAG, ExtraInfoEnum.RECOMMENDED_BAG_EXPRESS_BAG -> {
                        expressBaggageText()
                    }

                    ExtraInfoEnum.MAX_WEIGHT_FOR_ONE_PIECE_EXPRESS_BAG, ExtraInfoEnum.RECOMMENDED_BAG_MAX_WEIGHT_FOR_ONE_PIECE_EXPRESS_BAG -> {
                        maxWeightForOnePieceWithExpressBag()
                    }

                    ExtraInfoEnum.MAX_WEIGHT_FOR_ONE_PIECE, ExtraInfoEnum.RECOMMENDED_BAG_MAX_WEIGHT_FOR_ONE_PIECE -> {
                        maxWeightForOnePiece()
                    }
                }
            }
        }
    }
}
