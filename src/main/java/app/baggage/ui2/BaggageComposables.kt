/*
 * Renders a clickable card for the cabin baggage dimension rules, which expands to show an
 * under-seat bag section followed by a cabin baggage section. ScreenContent owns the card and the
 * expandable view, taking its expanded state from the model and its click handling from the
 * caller. DimensionRules stacks the two sections, and each section emits a title, an illustration
 * and a formatted sentence whose inserted values are highlighted. The sections read only the
 * passenger baggage selection, so without one the expanded area stays empty.
 */
package app.baggage.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import animation.formatWithPreviewFallback
import app.baggage.ui.PassengerBaggageSelection
import app.expandable.PgsExpandableView
import app.expandable.PgsExpandableViewModel as ExpandableViewModel
import app.expandable.options.PgsIconOptions
import app.ui.cards.PgsCard
import baggage.selection2.BaggageSelectionUIModel
import com.renbefen.pegasus.R
import pgs.ui.PgsTextUiModel
import pgs.ui.ShowPgsText
import pgs.ui.SpannableItem
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * Clicks on the card call onPressed. The expandable view is always enabled and starts expanded
 * only when shouldExpandDimensionRules is true. The label is always visible, but the rules appear
 * in the expanded area only when baggageItemModel is non-null, so a null item gives an expandable
 * card with nothing to reveal.
 */
@Composable
fun ScreenContent(
    model: BaggageSelectionUIModel,
    modifier: Modifier = Modifier,
    onPressed: () -> Unit,
) {
    PgsCard(
        modifier = modifier,
        onClick = onPressed,
        content = {
            PgsExpandableView(
                modifier = Modifier
                    .padding(Dimens.space16),
                model = ExpandableViewModel(
                    isEnabled = true,
                    isExpanded = model.shouldExpandDimensionRules,
                    arrowOptions = PgsIconOptions(
                        drawableTint = ColorPalette.steel
                    )
                ),
                visibleContent = {
                    CabinBaggageLabel(modifier = Modifier)
                },
                expandedContent = {
                    model.baggageItemModel?.let { DimensionRules(it) }
                }
            )
        }
    )
}

/**
 * The sections emit their title, image and text directly rather than inside their own containers,
 * so all six become children of this Column. The 16 spacing therefore applies between every one of
 * them, not just between the two sections. Under-seat content is placed before cabin content.
 */
@Composable
private fun DimensionRules(model: PassengerBaggageSelection) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(Dimens.space16)
    ) {
        UnderSeatBagSection(model)
        CabinBaggageSection(model)
    }
}

@Composable
private fun CabinBaggageLabel(
    modifier: Modifier
) {
    Text(
        text = formatWithPreviewFallback(R.string.ssr_baggage_cabinBaggage_dimension_rules_label),
        modifier = modifier,
        style = AppTypography.bodyText
    )
}

@Composable
private fun CabinBaggageSection(model: PassengerBaggageSelection) {
    Text(
        text = formatWithPreviewFallback(R.string.ssr_baggage_cabinBaggage_dimension_rules_cabinBaggage_title),
        style = AppTypography.titleText
    )

    Image(
        painter = painterResource(R.drawable.ic_cabin_baggage_illustration),
        contentDescription = ""
    )

    // The format string receives four arguments in order: the amount information text, the
    // dimension, the weight and the weight information text. The two information strings are the
    // same ones the under-seat section uses.
    val fullText = formatWithPreviewFallback(R.string.ssr_baggage_cabinBaggage_dimension_rules_cabinBaggage_text,
        formatWithPreviewFallback(R.string.ssr_baggage_cabinBaggage_underSeatBag_amount_information_text),
        model.pdbgDimension,
        model.pdbgWeight,
        formatWithPreviewFallback(R.string.ssr_baggage_cabinBaggage_underSeatBag_weight_information_text)
    )

    // Each span item repeats one of the four values formatted into fullText and gives it the
    // highlight style on top of the body style. Changing an argument above without changing its
    // span here leaves the sentence and its highlighting out of step.
    ShowPgsText(
        uiModel = PgsTextUiModel(
            fullText = fullText,
            textStyle = AppTypography.bodyText,
            spannableItemList = listOf(
                SpannableItem(
                    spanText = formatWithPreviewFallback(R.string.ssr_baggage_cabinBaggage_underSeatBag_amount_information_text),
                    spanStyle = AppTypography.highlightText.toSpanStyle()
                ),
                SpannableItem(
                    spanText = model.pdbgDimension,
                    spanStyle = AppTypography.highlightText.toSpanStyle()
                ),
                SpannableItem(
                    spanText = model.pdbgWeight,
                    spanStyle = AppTypography.highlightText.toSpanStyle()
                ),
                SpannableItem(
                    spanText = formatWithPreviewFallback(R.string.ssr_baggage_cabinBaggage_underSeatBag_weight_information_text),
                    spanStyle = AppTypography.highlightText.toSpanStyle()
                )
            )
        )
    )
}

@Composable
private fun UnderSeatBagSection(model: PassengerBaggageSelection)  {
    Text(
        text = formatWithPreviewFallback(R.string.ssr_baggage_cabinBaggage_dimension_rules_underSeatBag_title),
        style = AppTypography.titleText
    )

    Image(
        painter = painterResource(R.drawable.ic_under_seat_bag_illustration),
        contentDescription = ""
    )

    // Built the same way as the cabin sentence, but with the under-seat dimension and weight as
    // the middle two arguments; the span list below mirrors these four values.
    val completeText = formatWithPreviewFallback(R.string.ssr_baggage_cabinBaggage_dimension_rules_underSeatBag_text,
        formatWithPreviewFallback(R.string.ssr_baggage_cabinBaggage_underSeatBag_amount_information_text),
        model.underSeatBagDimension,
        model.underSeatBagWeight,
        formatWithPreviewFallback(R.string.ssr_baggage_cabinBaggage_underSeatBag_weight_information_text)
    )

    ShowPgsText(
        uiModel = PgsTextUiModel(
            fullText = completeText,
            textStyle = AppTypography.bodyText,
            spannableItemList = listOf(
                SpannableItem(
                    spanText = formatWithPreviewFallback(R.string.ssr_baggage_cabinBaggage_underSeatBag_amount_information_text),
                    spanStyle = AppTypography.highlightText.toSpanStyle()
                ),
                SpannableItem(
                    spanText = model.underSeatBagDimension,
                    spanStyle = AppTypography.highlightText.toSpanStyle()
                ),
                SpannableItem(
                    spanText = model.underSeatBagWeight,
                    spanStyle = AppTypography.highlightText.toSpanStyle()
                ),
                SpannableItem(
                    spanText = formatWithPreviewFallback(R.string.ssr_baggage_cabinBaggage_underSeatBag_weight_information_text),
                    spanStyle = AppTypography.highlightText.toSpanStyle()
                )
            )
        )
    )
}
