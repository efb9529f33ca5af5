/*
 * Builds a passenger card in Compose: a white rounded column with a title, the passenger names and
 * an optional outlined button. PassengerInfoOptionsLayout takes everything from
 * FlightDetailsPassengerInfoOptions and hands the list to PassengerInfoList. That list shows a
 * lone passenger as a plain name row, but gives each passenger in any other list a bulleted
 * PassengerInfoItem. Every name row comes from PassengerInfoDetails, which adds a tinted
 * wheelchair icon when typeWch is true. The button's click goes straight to the callback in the
 * options, with no wrapping.
 */
package app.flight.passengerinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import animation.formatWithPreviewFallback
import androidx.compose.ui.platform.testTag
import app.buttons.AppButtons
import app.buttons.ButtonSize
import app.buttons.PgsButtonIconsOptions
import app.buttons.PgsButtonModel
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import com.renbefen.pegasus.R

/**
 * Used by PassengerInfoList for each passenger when the list size is not one, so a single
 * passenger gets no bullet.
 */
@Composable
fun PassengerInfoItem(
    infoDetails: FlightDetailsPassengerInfoDetails,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Dimens.space8),
        modifier = modifier,
    ) {
        // Bullet marker in front of each passenger
        Box(
            modifier = Modifier
                .padding(start = Dimens.space8, top = Dimens.space6)
                .size(Dimens.space4)
                .background(ColorPalette.navy, shape = CircleShape),
        )
        PassengerInfoDetails(infoDetails = infoDetails)
    }
}

@Composable
fun PassengerInfoOptionsLayout(
    options: FlightDetailsPassengerInfoOptions,
    modifier: Modifier = Modifier
) {
    // The background comes before the padding in the chain, so the white rounded fill also covers
    // the space16 inset. The test tag marks the whole card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorPalette.white, shape = RoundedCornerShape(Dimens.space4))
            .padding(Dimens.space16)
            .testTag("flightDetailsPassengerInfoLayout"),
        verticalArrangement = Arrangement.spacedBy(Dimens.space8),
    ) {
        Text(
            text = options.passengerTypes,
            style = AppTypography.Title
        )
        PassengerInfoList(
            infoDetailsList = options.passengerInfoDetailsList
        )
        // Show separate pnr button only when the flag is true
        if (options.showSplitPnrButton) {
            // The button's own top padding adds to the column's space8 spacing, so it sits space8
            // + space8 below the list.
            SeparatePassengerButton(
                onClick = options.onVelriRoButtonClicked,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.space8)
            )
        }
    }
}

@Composable
fun PassengerInfoDetails(infoDetails: FlightDetailsPassengerInfoDetails, modifier: Modifier = Modifier) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.space4),
        modifier = modifier
    ) {
        Text(
            text = infoDetails.passengerFullName,
            style = AppTypography.Body,
        )

        // The space16 icon is centred on the name by the row's vertical alignment, and space4
        // separates it from the name.
        if (infoDetails.typeWch) {
            PgsIcon(
                iconId = R.drawable.ic_wheelchair,
                modifier = Modifier.size(Dimens.space16),
                options = PgsIconOptions(drawableTint = ColorPalette.taupe)
            )
        }
    }
}

@Composable
fun PassengerInfoList(
    infoDetailsList: List<FlightDetailsPassengerInfoDetails>,
    modifier: Modifier = Modifier
) {
    // With exactly one entry, the caller's modifier goes to the bare name row. An empty list takes
    // the else branch and yields an empty Column that still carries the modifier. Two entries give
    // two bulleted rows spaced by space4.
    if (infoDetailsList.size == 1) {
        PassengerInfoDetails(
            infoDetails = infoDetailsList.first(),
            modifier = modifier,
        )
    } else {
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimens.space4),
            modifier = modifier,
        ) {
            // Items get no modifier of their own. The caller's modifier applies only to the
            // surrounding Column.
            infoDetailsList.forEach { infoDetails ->
                PassengerInfoItem(infoDetails = infoDetails)
            }
        }
    }
}

/**
 * The expression body returns whatever AppButtons.OutlinedButton returns. The model sets a small
 * outlined button with a taupe-tinted arrow as its trailing icon, and the trailing lambda supplies
 * the label.
 */
@Composable
fun SeparatePassengerButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) = AppButtons.OutlinedButton(
        modifier = modifier
            .testTag("flightDetailsSeparatePassengerButton"),
        model = PgsButtonModel.Outlined(
            buttonSize = ButtonSize.SMALL,
            trailingIconResId = R.drawable.ic_line_x_small_short_arrow_right,
            iconOptions = PgsButtonIconsOptions(
                trailingIconOptions = PgsIconOptions(drawableTint = ColorPalette.taupe),
            )
        ),
        onClick = onClick
    ) {
        // The label is a string resource passed through formatWithPreviewFallback with no format
        // arguments.
        Text(
            text = formatWithPreviewFallback(
                R.string.torreNor_timelineView_passengerInfoComponent_separatePassenger_button,
            ),
            style = AppTypography.ButtonText
        )
    }
