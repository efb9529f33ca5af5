package flightdetails

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.share2.BottomSheet
import app.share2.GeneralComposeBottomSheetParams
import bottomsheet.LegacyBottomSheet
import com.renbefen.pegasus.R
import app.text.style.TextAlignment
import app.theme.AppTypography
import app.theme.Dimens

/**
 * Sheet for adding the flight. Closing the sheet and tapping the toolbar icon both call
 * options.onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SaveFlightBottomSheet(
    options: FlightDetailsSaveFlightBottomSheetOptions,
    modifier: Modifier = Modifier,
) {
    LegacyBottomSheet(
        onDismiss = options.onDismiss,
        modifier = modifier,
        bottomSheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
        ),
    ) {
        // The secondary button is hidden, so the only action is onPrimaryButtonClicked.
        BottomSheet(
            bottomSheetParams = GeneralComposeBottomSheetParams(
                toolbarIconResId = R.drawable.v2_ic_detailed_medium_bol_bol,
                titleStringResId = R.string.manageMyBooking_addFlight_label,
                actionButtonLabelResId = R.string.manageMyBooking_addFlight_button,
                bodyTextAlignment = TextAlignment.Center,
                bodyTextContentPadding = PaddingValues(
                    start = Dimens.space16,
                    end = Dimens.space16,
                    bottom = Dimens.space16,
                ),
                actionButtonContentPadding = PaddingValues(
                    start = Dimens.space16,
                    end = Dimens.space16,
                    bottom = Dimens.space24,
                ),
                toolbarContainerHorizontalAlignment = Alignment.CenterHorizontally,
                bodyTextAppearance = AppTypography.bodyTextStyle(),
                actionButtonHorizontalPadding = Dimens.space44,
                isSecondaryButtonVisible = false,
                onActionButtonClicked = options.onPrimaryButtonClicked,
                onToolbarIconButtonClicked = options.onDismiss,
            ),
            modifier = Modifier.padding(vertical = Dimens.space16),
        )
    }
}
