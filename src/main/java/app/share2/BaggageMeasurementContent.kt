/*
 * Builds the Compose content of a baggage measurement result sheet. ValidateBaggageDimensions
 * stacks the pieces: a check-in bag header, an explanatory text, a filled button shown only when
 * params.onClick is non-null, and a tap-to-expand section. The header's icon, bag name resource
 * and colour, and the button's click handler, all come from
 * LuggageMeasurementResultBottomSheetParams. BaggageDetails builds three paragraphs, one each for
 * under-seat, cabin and check-in bags, from string resources resolved through formatText. Each
 * paragraph is a template filled with other resource strings, and those same resource ids are
 * passed to BulletList so the inserted parts are drawn in medium weight. ExpandableSection holds
 * the only local state, the expanded flag.
 */
package app.share2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight

import com.renbefen.pegasus.R

import app.expandable.options.PgsIconOptions

import app.expandable.PgsExpandableViewModel as ExpandableViewModel
import app.expandable.PgsExpandableView

import pgs.ui.PgsTextUiModel
import pgs.ui.ShowPgsText
import pgs.ui.SpannableItem

import app.buttons.AppButtons

import app.theme.ColorPalette
import app.theme.Dimens
import app.theme.AppTypography

import animation.formatWithPreviewFallback as formatText

@Composable
fun ExpandableSection(
    modifier: Modifier = Modifier,
) {
    // The flag starts collapsed and survives recomposition through remember, but not configuration
    // changes, since rememberSaveable is not used.
    var isTextExpanded by remember { mutableStateOf(false) }
    // The toggle lambda is remembered so the same instance reaches clickable on every
    // recomposition. Flipping the flag recomposes the view with the new isExpanded.
    val onClick: () -> Unit = remember { { isTextExpanded = !isTextExpanded } }

    // clickable comes before padding in the chain, so the tappable area includes the 16 padding
    // around the content.
    PgsExpandableView(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(Dimens.space16),
        model = ExpandableViewModel(
            isEnabled = true,
            isExpanded = isTextExpanded,
            arrowOptions = PgsIconOptions(drawableTint = ColorPalette.steel)
        ),
        visibleContent = ShareComposableSingletons.expandableViewContent,
        expandedContent = ShareComposableSingletons.baggageDetailsContent
    )
}

@Composable
fun BaggageDetails(
    modifier: Modifier = Modifier,
) {
    // Shadows the parameter, adding fillMaxWidth to whatever modifier the caller passed.
    val modifier = modifier.fillMaxWidth()
    // The template takes three arguments in this order: bag name, allowed dimensions, allowed
    // weight. The order must match the placeholders in the template resource.
    val underSeatBaggageInfo: String = R.string.baggageMeasurement_resultModal_baggageDetails_underSeatBagInfo_text.formatText(
        R.string.baggageMeasurement_resultModal_baggageDetails_underSeatBag_text.formatText(),
        R.string.baggageMeasurement_resultModal_baggageDetails_underSeatBagAllowedDimensions_text.formatText(),
        R.string.baggageMeasurement_resultModal_baggageDetails_underSeatBagAllowedWeight_text.formatText()
    )

    val cabinBaggageInfo: String = R.string.baggageMeasurement_resultModal_baggageDetails_cabinBagInfo_text.formatText(
        R.string.baggageMeasurement_resultModal_baggageDetails_cabinBag_text.formatText(),
        R.string.baggageMeasurement_resultModal_baggageDetails_cabinBagAllowedDimensions_text.formatText(),
        R.string.baggageMeasurement_resultModal_baggageDetails_cabinBagAllowedWeight_text.formatText(),
    )

    val checkInBaggageInfo: String =
        R.string.baggageMeasurement_resultModal_baggageDetails_checkinBagInfo_text.formatText(
            R.string.baggageMeasurement_resultModal_baggageDetails_checkinBag_text.formatText(),
            R.string.baggageMeasurement_resultModal_baggageDetails_checkinBagDimensions_text.formatText(),
            R.string.baggageMeasurement_resultModal_baggageDetails_checkinBagAllowedWeight_text.formatText()
        )

    // Stacks the three paragraphs with a fixed 16 gap between them.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.space16),
    ) {
        // The span list repeats the exact resource ids used to fill the template above. Keep the
        // two lists in step so the emphasized text is the same text that was inserted into the
        // paragraph.
        BulletList(
            fullText = underSeatBaggageInfo,
            spannableItemList = listOf(
                R.string.baggageMeasurement_resultModal_baggageDetails_underSeatBag_text,
                R.string.baggageMeasurement_resultModal_baggageDetails_underSeatBagAllowedDimensions_text,
                R.string.baggageMeasurement_resultModal_baggageDetails_underSeatBagAllowedWeight_text,
            )
        )
        BulletList(
            fullText = cabinBaggageInfo,
            spannableItemList = listOf(
                R.string.baggageMeasurement_resultModal_baggageDetails_cabinBag_text,
                R.string.baggageMeasurement_resultModal_baggageDetails_cabinBagAllowedDimensions_text,
                R.string.baggageMeasurement_resultModal_baggageDetails_cabinBagAllowedWeight_text,
            )
        )
        BulletList(
            fullText = checkInBaggageInfo,
            spannableItemList = listOf(
                R.string.baggageMeasurement_resultModal_baggageDetails_checkinBag_text,
                R.string.baggageMeasurement_resultModal_baggageDetails_checkinBagDimensions_text,
                R.string.baggageMeasurement_resultModal_baggageDetails_checkinBagAllowedWeight_text,
            )
        )
    }
}

@Composable
fun BulletList(
    fullText: String,
    modifier: Modifier = Modifier,
    spannableItemList: List<Int> = emptyList()
) {
    // Each resource id is resolved again with no format arguments and paired with a medium-weight
    // style. An empty list yields the paragraph with no emphasis.
    val pgsTextModel = PgsTextUiModel(
        fullText = fullText,
        textStyle = AppTypography.bodyDefault,
        spannableItemList = spannableItemList.map { item ->
            SpannableItem(
                item.formatText(),
                SpanStyle(fontWeight = FontWeight.Medium)
            )
        }
    )
    ShowPgsText(uiModel = pgsTextModel)
}

@Composable
fun ValidateBaggageDimensions(
    params: LuggageMeasurementResultBottomSheetParams,
    modifier: Modifier = Modifier,
) {
    // Shadows the parameter, adding side padding of 16 and bottom padding of 24, with no top
    // padding.
    val modifier = modifier.padding(
        start = Dimens.space16,
        end = Dimens.space16,
        bottom = Dimens.space24
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.space16),
    ) {
        CheckinBagSection(params = params)
        Text(
            modifier = Modifier.padding(bottom = Dimens.space8),
            text = R.string.baggageMeasurement_resultModal_validateBaggageDimension_text.formatText(),
            style = AppTypography.bodyDefault
        )
        // When the params carry no click handler, no button is emitted and the next item follows
        // directly after the text.
        params.onClick?.let { onClick ->
            AppButtons.FilledButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = onClick,
                content = ShareComposableSingletons.additionalBaggageButtonLabel,
            )
        }
        // fillMaxWidth and the rounded lavender background are applied first. The section then
        // adds clickable and padding, so the background spans the whole tappable area, padding
        // included.
        ExpandableSection(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.lavender, RoundedCornerShape(Dimens.space8)),
        )
    }
}

@Composable
fun CheckinBagSection(
    params: LuggageMeasurementResultBottomSheetParams,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .padding(bottom = Dimens.space8)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative; a null contentDescription keeps it out of accessibility
        // announcements.
        Image(
            modifier = Modifier.size(Dimens.space44),
            painter = painterResource(id = params.titleIconResId),
            contentDescription = null
        )
        // With SpaceBetween, the icon sits at the start and the title at the end. This spacer
        // guarantees at least a 12 gap when the title is wide.
        Spacer(modifier = Modifier.width(Dimens.space12))
        // The bag name is resolved twice: once as the argument inserted into the title template,
        // and once as the span text coloured with titleBaggageTextColor. Both use
        // titleBaggageTextResId, so the coloured part matches the inserted name.
        ShowPgsText(
            uiModel = PgsTextUiModel(
                fullText = R.string.baggageMeasurement_resultModal_checkinBag_title.formatText(
                    params.titleBaggageTextResId.formatText()
                ),
                textStyle = AppTypography.subtitle,
                spannableItemList = listOf(
                    SpannableItem(
                        spanText = params.titleBaggageTextResId.formatText(),
                        spanStyle = SpanStyle(
                            color = params.titleBaggageTextColor
                        )
                    )
                )
            )
        )
    }
}

@Composable
fun Subtitle(
    modifier: Modifier = Modifier
) {
    // Shows the baggage details subtitle resource in the subtitle style, using only the modifier
    // the caller passes.
    Text(
        modifier = modifier,
        text = R.string.baggageMeasurement_resultModal_baggageDetails_subtitle.formatText(),
        style = AppTypography.subtitle,
    )
}
