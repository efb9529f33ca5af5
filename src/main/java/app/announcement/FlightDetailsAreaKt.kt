/*
 * Draws a row of ancillary action buttons, one for each FlightDetailsCardSsrType in the given list
 * and in list order. AncillaryList lays the buttons out side by side and puts thin vertical bars
 * between them. AncillaryItem turns each type into a label, an icon, a test tag and one of the
 * three callbacks. ActionButton then draws the icon above a one-line label inside a tappable
 * column. The callbacks pass through unchanged from the list to the button, and no state is kept
 * between recompositions.
 */
package app.announcement

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow

import com.renbefen.pegasus.R

import animation.clickNoIndication
import animation.formatWithPreviewFallback
import animation.semanticTag

import app.flightdetails.card.FlightDetailsCardSsrType
import app.theme.AppTypography
import app.theme.Dimens
import app.theme.ColorPalette

@Composable
internal fun AncillaryList(
    items: List<FlightDetailsCardSsrType>,
    modifier: Modifier = Modifier,
    onAddBaggageClick: () -> Unit,
    onSelectSeatClick: () -> Unit,
    onUpgradeBundleClick: () -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An empty list gives an empty Row. A type that appears twice gives two identical buttons.
        // Every button has weight 1f, so the buttons share equally the width that the separators
        // leave free: with three items, each button gets a third of it.
        items.forEachIndexed { index, item ->
            AncillaryItem(
                item = item,
                modifier = Modifier.weight(1f),
                onAddBaggageClick = onAddBaggageClick,
                onSelectSeatClick = onSelectSeatClick,
                onUpgradeBundleClick = onUpgradeBundleClick
            )
            // Separator between items, not after the last one
            if (index < items.lastIndex) {
                // The divider is given a width of space1 and a height of space32, so it draws as a
                // short vertical bar. The padding puts space6 on each side of it.
                HorizontalDivider(
                    modifier = Modifier
                        .padding(horizontal = Dimens.space6)
                        .width(Dimens.space1)
                        .height(Dimens.space32)
                        .background(ColorPalette.silver)
                )
            }
        }
    }
}

@Composable
internal fun AncillaryItem(
    item: FlightDetailsCardSsrType,
    modifier: Modifier = Modifier,
    onAddBaggageClick: () -> Unit,
    onSelectSeatClick: () -> Unit,
    onUpgradeBundleClick: () -> Unit,
) {
    // Every FlightDetailsCardSsrType needs a branch here. Each branch picks its own text, icon, tag and
    // callback.
    when (item) {
        // The three branches differ only in the string resource, the drawable, the test tag and
        // which callback becomes onClick. Changing one branch does not affect the others.
        FlightDetailsCardSsrType.BAGGAGE -> {
            ActionButton(
                modifier = modifier,
                text = formatWithPreviewFallback(R.string.torreNor_timelineView_flightDetailsArea_addBaggage_button),
                iconRes = R.drawable.v2_ic_detailed_medium_baggage_detailed,
                testTag = "addBaggageButton",
                onClick = onAddBaggageClick
            )
        }
        FlightDetailsCardSsrType.SEAT -> {
            ActionButton(
                modifier = modifier,
                text = formatWithPreviewFallback(R.string.torreNor_timelineView_flightDetailsArea_addSeat_button),
                iconRes = R.drawable.v2_ic_detailed_medium_seat,
                testTag = "selectSeatButton",
                onClick = onSelectSeatClick
            )
        }
        FlightDetailsCardSsrType.BUNDLE_UPGRADE -> {
            ActionButton(
                modifier = modifier,
                text = formatWithPreviewFallback(R.string.torreNor_timelineView_flightDetailsArea_privoNex_button),
                iconRes = R.drawable.v2_ic_detailed_medium_rocket_detailed,
                testTag = "upgradeBundleButton",
                onClick = onUpgradeBundleClick
            )
        }
    }
}

@Composable
internal fun ActionButton(
    @DrawableRes iconRes: Int,
    text: String,
    modifier: Modifier = Modifier,
    testTag: String,
    onClick: () -> Unit
) {
    // The caller's modifier comes first in the chain, so the weight set in AncillaryList reaches
    // the Column. The vertical padding comes before clickNoIndication and semanticTag, so those
    // two apply to the area inside that padding.
    Column(
        modifier = modifier
            .padding(vertical = Dimens.space8)
            .clickNoIndication(onClick)
            .semanticTag(testTag),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "",
            modifier = Modifier.size(Dimens.space20)
        )
        // The label is limited to one line and ends in an ellipsis when it is too long. This keeps
        // every button the same height even when the weighted width is narrow.
        Text(
            modifier = Modifier.padding(start = Dimens.space2),
            style = AppTypography.baseS,
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
