/*
 * Builds the Compose UI for passengers' baggage special-service details in a baggage drop module.
 * ssrInfoColumn walks a list of BaggageDropContentOptions and hands each one to baggageSsrItem.
 * That item lays out a name, the text and cabin-baggage line from passengerSsrContent, a bulleted
 * equipment list and a trailing availability icon. All output comes from the arguments, with no
 * shared state.
 */
package app.insurance

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight

import com.renbefen.pegasus.R

import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions

import animation.formatWithPreviewFallback
import animation.semanticTag

import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

import app.timeline.BaggageDropContentOptions

import app.util4.BooleanUtils
import app.util4.isNotNullOrEmpty

import pgs.ui.PgsTextRenderer
import pgs.ui.PgsTextUiModel
import pgs.ui.SpannableItem

@Composable
internal fun passengerSsrContent(
    modifier: Modifier = Modifier,
    passengerSsrInfo: BaggageDropContentOptions
) {
    // The row is emitted only when there is info text or the cabin-baggage flag is known. Without
    // this check, a passenger with neither would still get an empty row carrying bottom padding.
    if (passengerSsrInfo.baggageInfoText.isNotNullOrEmpty() || passengerSsrInfo.cabinBaggageAvailable != null) {
        Row(
            modifier = modifier
                .padding(bottom = Dimens.space2)
        ) {
            val baggageInfoText = passengerSsrInfo.baggageInfoText
            baggageInfoText?.let { text ->
                Text(
                    text = text,
                    style = AppTypography.bodyText
                )
            }
            val cabinBaggageAvailable = passengerSsrInfo.cabinBaggageAvailable
            // The block runs only when the flag is non-null. The bullet icon separates the
            // availability sentence from the info text before it. The flag then picks the string:
            // true gives the available-cabin-baggage text and false gives the unavailable one.
            cabinBaggageAvailable?.let { text ->
                PgsIcon(
                    iconId = R.drawable.ic_paragraph_bullet_16,
                    modifier = Modifier
                        .padding(horizontal = Dimens.space8)
                        .align(Alignment.CenterVertically)
                        .size(Dimens.space8),
                    options = PgsIconOptions(
                        drawableTint = ColorPalette.steel
                    )
                )
                Text(
                    text = formatWithPreviewFallback((if (text) R.string.torreNor_timelineView_baggageDropModule_availableCabinBaggage_text
                    else R.string.torreNor_timelineView_baggageDropModule_unavailableCabinBaggage_text)),
                    style = AppTypography.bodyText
                )
            }
        }
    }
}

@Composable
internal fun baggageSsrItem(
    passengerSsrInfo: BaggageDropContentOptions,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(all = Dimens.space8)
            .semanticTag("baggageSsrItem"),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) gives the text column all width left after the icon, so the icon keeps its
        // place at the trailing edge even with long names or lists.
        Column(
            modifier = Modifier
                .weight(1f),
        ) {
            Text(
                text = passengerSsrInfo.displayName,
                modifier = Modifier.padding(
                    bottom = Dimens.space4
                ),
                style = AppTypography.titleText
            )
            passengerSsrContent(passengerSsrInfo = passengerSsrInfo)
            // A null or empty equipment list is skipped, so no empty FlowRow with its padding is
            // added.
            passengerSsrInfo.equipmentInfoList?.takeIf { it.isNotEmpty() }?.let {
                bulletedTextList(equipmentInfoList = it)
            }
        }
        // The icon is drawn only when availability is known. With a null flag the passenger gets
        // no icon at all, not the not-available icon that baggageAvailabilityIcon would pick for
        // null.
        if (passengerSsrInfo.cabinBaggageAvailable != null) {
            baggageAvailabilityIcon(
                modifier = Modifier.align(Alignment.CenterVertically),
                cabinBaggageAvailable = passengerSsrInfo.cabinBaggageAvailable
            )
        }
    }
}
@Composable
fun baggageAvailabilityIcon(modifier: Modifier = Modifier, cabinBaggageAvailable: Boolean?) {
    // Only a true result from BooleanUtils.isTrue picks the available icon. Every other input,
    // including null, falls to the not-available icon.
    val meetingIcon = when {
        BooleanUtils.isTrue(cabinBaggageAvailable) -> R.drawable.ic_line_x_small_baggage_available
        else -> R.drawable.ic_line_x_small_baggage_not_available
    }
    PgsIcon(
        iconId = meetingIcon,
        modifier = modifier
            .size(Dimens.space32)
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun bulletedTextList(
    modifier: Modifier = Modifier,
    equipmentInfoList: List<String>,
) {
    // maxItemsInEachRow counts every child, bullets included. For ["A","B","C","D"] the children
    // are A, •, B, C, •, D, so the rows become "A • B" and "C • D". Two items share each row with
    // one bullet between them.
    FlowRow(
        modifier = modifier.padding(bottom = Dimens.space2),
        maxItemsInEachRow = 3
    ) {
        equipmentInfoList.forEachIndexed { index, item ->
            // Items at odd positions are preceded by a bullet.
            if(index % 2 != 0) {
                PgsIcon(
                    iconId = R.drawable.ic_paragraph_bullet_16,
                    modifier = Modifier
                        .padding(horizontal = Dimens.space8)
                        .align(Alignment.CenterVertically)
                        .size(Dimens.space8),
                    options = PgsIconOptions(
                        drawableTint = ColorPalette.steel
                    )
                )
            }
            Text(
                text = item,
                modifier = Modifier.padding(bottom = Dimens.space2),
                style = AppTypography.bodyText
            )
        }
    }
}


@Composable
fun kioskExpressBaggage(
    modifier: Modifier = Modifier
){
    // The express text is resolved once and used twice: as the format argument of the kiosk
    // sentence and as the span text. Sharing it means the bold span carries the same string that
    // was put into the sentence.
    val expressBaggageText =
        formatWithPreviewFallback(R.string.torreNor_timelineView_baggageDropModule_kioskAvailable_expressBaggage_text)
    Row(
        modifier = modifier
            .padding(Dimens.space12)
    ) {
        // The icon is centred vertically in the row and kept 8 units from the text after it.
        PgsIcon(
            iconId = R.drawable.ic_detailed_medium_express_baggage,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = Dimens.space8)
                .size(Dimens.space24),
        )
        PgsTextRenderer(
            PgsTextUiModel(
                formatWithPreviewFallback(R.string.torreNor_timelineView_baggageDropModule_kioskAvailable_text,
                    expressBaggageText
                ),
                AppTypography.boldText,
                listOf(
                    SpannableItem(
                        spanText = expressBaggageText,
                        spanStyle = SpanStyle(fontWeight = FontWeight.Bold)
                    )
                )
            ),
            modifier = Modifier.padding(bottom = Dimens.space4)
        )
    }
}

@Composable
internal fun ssrInfoColumn(
    showDivider: Boolean,
    modifier: Modifier = Modifier,
    contentList: List<BaggageDropContentOptions>
) {
    Column(
        modifier = modifier.background(ColorPalette.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each passenger gets one baggageSsrItem in list order. An empty list draws no items and
        // no dividers.
        contentList.forEachIndexed { index, passengerInfo ->
            baggageSsrItem(
                passengerSsrInfo = passengerInfo
            )
            // The divider goes only between items and never after the last one. For three items,
            // dividers follow indices 0 and 1 only.
            if(index < contentList.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier
                        .padding(vertical = Dimens.space4)
                        .fillMaxWidth(),
                    color = ColorPalette.cream
                )
            }
        }
        // Despite its name, showDivider controls the lavender, rounded kiosk express-baggage
        // banner. When true, the banner is added after all passenger items.
        if(showDivider) {
            kioskExpressBaggage(
                modifier = Modifier
                    .background(ColorPalette.lavender, RoundedCornerShape(Dimens.space4))
            )
        }
    }
}
