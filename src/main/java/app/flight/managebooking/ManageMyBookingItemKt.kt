/*
 * Draws one manage-booking action as a rounded white card, with the icon above the label. The card
 * is greyed and cannot be clicked when isEnabled is false. A click passes the caller's isActive
 * flag to onClickAction. itemTypeTestTag maps each action type to the semantic tag set on the
 * card.
 */
package app.flight.managebooking

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import animation.semanticTag
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

@Composable
fun ManageMyBookingItem(
    modifier: Modifier = Modifier,
    params: FlightDetailsManageMyBookingItemOptions,
    isActive: Boolean = false,
) {
    // Modifier order matters: clip comes before background so the white fill is rounded, and
    // clickable comes before padding so the ripple and touch area cover the padded space.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(Dimens.space4))
            .background(ColorPalette.white)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                enabled = params.isEnabled,
                onClick = { params.onClickAction.invoke(isActive) },
            )
            .padding(vertical = Dimens.space12, horizontal = Dimens.space16)
            .semanticTag(itemTypeTestTag(params.itemType)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Disabled items get a grey tint on their icon
        val colorFilter = ColorPalette.silver.takeIf { !params.isEnabled }
        PgsIcon(
            params.actionIcon,
            Modifier.padding(bottom = Dimens.space4),
            null,
            PgsIconOptions(colorFilter),
        )
        // The label style follows isEnabled, in the same way as the icon tint.
        Text(
            text = params.actionText,
            textAlign = TextAlign.Center,
            style = if (params.isEnabled) AppTypography.labelEnabled else AppTypography.labelDisabled,
        )
    }
}

fun itemTypeTestTag(itemType: ManageBookingAction): String {
    // This when has no else branch, so adding a ManageBookingAction value stops compilation until
    // it gets a tag here.
    return when (itemType) {
        ManageBookingAction.REISSUE -> "manageMyBookingItemReissueButton"
        ManageBookingAction.OPEN_FLIGHT -> "manageMyBookingItemOpenFlightButton"
        ManageBookingAction.REFUND -> "manageMyBookingItemRefundButton"
    }
}
