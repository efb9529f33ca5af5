/*
 * Draws a card for one passenger that sums up their check-in and cabin baggage. The card is
 * clickable, white and shows a chevron only when the selection is available for the segment and
 * the passenger type is valid; otherwise it is filled with a fixed non-white color and clicks do
 * nothing. Each baggage line pairs a square type box with a text line. The check-in box shows the
 * selection key above "Kg", and the cabin box shows a bag icon with a checkmark or cross badge.
 * Icon states come from CabinBaggagePresenter and are mapped to colors through iconColor, and
 * every call here passes the same color for both highlighted states.
 */
package app.baggage

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.ui.cards.PgsCard
import app.ui.cards.PgsCardOptions
import app.baggage.ui.IconState
import app.baggage.ui.PassengerBaggageSelection
import app.baggage2.CabinBaggagePresenter
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

import com.renbefen.pegasus.R

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BaggageAvailabilityInfoCard(
    model: PassengerBaggageSelection,
    modifier: Modifier = Modifier,
    onInfoIconClick: () -> Unit = {}
) {
    // This one flag controls clickability, the card color, whether the text column fills the row,
    // and the chevron; both conditions must hold for any of them to turn on.
    val isInfoIconVisible = model.isAvailableForSegment && model.hasValidPassengerType()
    // onClick is always attached, but it calls onInfoIconClick only while the flag is true, so a
    // disabled card still takes the touch and ignores it.
    PgsCard(
        modifier = modifier
            .testTag("baggageAvailabilityInfoCard")
            .semantics { testTagsAsResourceId = true },
        onClick = { if (isInfoIconVisible) onInfoIconClick() },
        options = PgsCardOptions(
            backgroundColor = if (isInfoIconVisible) ColorPalette.white else Color(0xFFEEEEEE),
            elevation = Dimens.space1
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.space4),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // With fill set to false while the chevron shows, the column can be narrower than its
            // weighted share, and SpaceBetween pushes the chevron to the far end; with no chevron,
            // the column takes the whole row.
            Column(
                modifier = Modifier
                    .weight(1f, fill = !isInfoIconVisible),
                verticalArrangement = Arrangement.spacedBy(Dimens.space3),
                horizontalAlignment = Alignment.Start
            ) {
                // A null passenger or a null name gives an empty line rather than a crash.
                Text(
                    text = model.passenger?.fullName.orEmpty(),
                    style = AppTypography.bodyStyle
                )
                // Check-in is always listed above cabin; each line builds its box and text from
                // the same model.
                BaggageRow(BaggageType.CHECK_IN, model)
                BaggageRow(BaggageType.CABIN, model)
            }
            if (isInfoIconVisible) {
                PgsIcon(
                    R.drawable.v2_ic_filled_tiny_chevron_right
                )
            }
        }
    }
}

@Composable
private fun BaggageRow(
    type: BaggageType,
    model: PassengerBaggageSelection
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.space3)
    ) {
        BaggageTypeCard(type, model)
        BaggageCountText(model, type)
    }
}

@Composable
private fun BaggageTypeCard(type: BaggageType, model: PassengerBaggageSelection) {
    // Clipping to the same rounded shape as the border keeps the inner rows' background fills
    // inside the rounded corners.
    Box(
        modifier = Modifier
            .size(Dimens.baggageBoxSize)
            .clip(RoundedCornerShape(Dimens.cornerRadius))
            .border(Dimens.space2, ColorPalette.taupe, shape = RoundedCornerShape(Dimens.cornerRadius)),
        contentAlignment = Alignment.Center
    ) {
        when (type) {
            BaggageType.CHECK_IN -> WeightLimitRow(model)
            BaggageType.CABIN -> {
                BaggageStatusRow(model)
            }
        }
    }
}

@Composable
private fun BaggageStatusRow(model: PassengerBaggageSelection) {
    // remember is keyed on model, so passing a different model instance throws away the cached
    // state and reads the presenter again.
    val cabinIconState by remember(model) {
        derivedStateOf { CabinBaggagePresenter.getBaggageState(model) }
    }
    // Highlighted states fill the box with taupe and tint the bag white; the not-highlighted state
    // leaves it transparent with a taupe bag.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                iconColor(cabinIconState, ColorPalette.taupe, ColorPalette.taupe, ColorPalette.transparent),
                RoundedCornerShape(Dimens.cornerRadius)
            ),
        contentAlignment = Alignment.Center
    ) {
        PgsIcon(R.drawable.v2_ic_line_x_small_baggage, options = PgsIconOptions(drawableTint = iconColor(cabinIconState, ColorPalette.white, ColorPalette.white, ColorPalette.taupe)))
        // Only INCLUDED_HIGHLIGHTED gets a checkmark, and both not-included states get a cross.
        // The when is exhaustive, so a new IconState value must be added here and in iconColor.
        val iconRes = when (cabinIconState) {
            IconState.INCLUDED_HIGHLIGHTED -> R.drawable.v2_ic_filled_small_checkmark
            IconState.NOT_INCLUDED_HIGHLIGHTED,
            IconState.NOT_INCLUDED_NOT_HIGHLIGHTED -> R.drawable.v2_ic_filled_small_cross
        }
        // The badge is aligned to the bottom-end corner of the box, and its own offset then shifts
        // it further.
        BaggageIcon(
            modifier = Modifier.align(Alignment.BottomEnd),
            drawable = iconRes,
            iconState = cabinIconState
        )
    }
}

@Composable
private fun BaggageIcon(
    modifier: Modifier = Modifier,
    @DrawableRes drawable: Int,
    iconState: IconState
) {
    // Offsetting by statusIconOffset on both axes moves the badge diagonally. Its colors are the
    // reverse of the box: a white badge with a taupe mark when highlighted, and a taupe badge with
    // a white mark otherwise.
    PgsIcon(
        iconId = drawable,
        modifier = modifier
            .size(Dimens.statusIconSize)
            .offset(Dimens.statusIconOffset, Dimens.statusIconOffset),
        options = PgsIconOptions(
            backgroundColor = iconColor(iconState, ColorPalette.white, ColorPalette.white, ColorPalette.taupe),
            drawableTint = iconColor(iconState, ColorPalette.taupe, ColorPalette.taupe, ColorPalette.white)
        )
    )
}

/**
 * Internal, so other files in the module can reuse it. Check-in text comes from
 * buildBaggageContent and cabin text from buildBaggageDisplayText, both on the same presenter.
 */
@Composable
internal fun BaggageCountText(model: PassengerBaggageSelection, type: BaggageType) {
    when (type) {
        BaggageType.CHECK_IN -> {
            Text(CabinBaggagePresenter.buildBaggageContent(model = model))
        }
        BaggageType.CABIN -> {
            Text(CabinBaggagePresenter.buildBaggageDisplayText(model))
        }
    }
}

// Picks the color that matches the given icon state.
private fun iconColor(
    iconState: IconState,
    onIncludedHighlighted: Color,
    onNotIncludedHighlighted: Color,
    onNotIncludedNotHighlighted: Color
): Color {
    // Exhaustive over IconState; for example, NOT_INCLUDED_NOT_HIGHLIGHTED with (taupe, taupe,
    // transparent) returns transparent.
    return when (iconState) {
        IconState.INCLUDED_HIGHLIGHTED -> onIncludedHighlighted
        IconState.NOT_INCLUDED_HIGHLIGHTED -> onNotIncludedHighlighted
        IconState.NOT_INCLUDED_NOT_HIGHLIGHTED -> onNotIncludedNotHighlighted
    }
}

@Composable
private fun WeightLimitRow(model: PassengerBaggageSelection) {
    // Check-in state comes from getCheckinBaggageState, while the cabin row uses getBaggageState.
    val checkInIconState by remember(model) {
        derivedStateOf { CabinBaggagePresenter.getCheckinBaggageState(model) }
    }
    // Text is white on the taupe fill when highlighted and taupe on the transparent fill
    // otherwise, so it stays readable in both cases.
    val textColor = iconColor(checkInIconState, ColorPalette.white, ColorPalette.white, ColorPalette.taupe)
    // This background has no shape of its own; its corners are rounded by the clip on the
    // enclosing BaggageTypeCard box.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                iconColor(checkInIconState, ColorPalette.taupe, ColorPalette.taupe, ColorPalette.transparent)
            )
            .padding(Dimens.space2)
    ) {
        // selectionKey is shown as it is, pinned to the top centre, with the "Kg" label pinned to
        // the bottom.
        Text(
            text = model.selectionKey,
            modifier = Modifier.align(Alignment.TopCenter),
            style = AppTypography.labelStyle.copy(color = textColor)
        )
        Text(
            text = "Kg",
            modifier = Modifier.align(Alignment.BottomCenter),
            style = AppTypography.valueStyle.copy(color = textColor)
        )
    }
}
