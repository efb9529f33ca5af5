/*
 * Shows a bottom sheet offering to add the flight, with an icon, title and one primary button. Its
 * callbacks come from FlightDetailsSaveFlightBottomSheetOptions. Dismissing the sheet and tapping
 * the close icon both call onDismiss, and the primary button calls onPrimaryButtonClicked. Because
 * skipPartiallyExpanded is set, the sheet opens at full height with no half-open stop.
 */
package flightdetails

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.share2.PgsGeneralComposeBottomSheetContent
import app.share2.GeneralComposeBottomSheetParams
import app.share2.legacyBottomSheet
import com.renbefen.pegasus.R
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTypography
import app.theme.Dimens

/**
 * The opt-in covers the experimental Material3 sheet state API used below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SaveFlightBottomSheet(
    options: FlightDetailsSaveFlightBottomSheetOptions,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier applies to the sheet itself. The content gets its own vertical padding
    // of space16, separate from the horizontal and bottom padding on its description and button.
    legacyBottomSheet(
        onDismissRequest = options.onDismiss,
        modifier = modifier,
        sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
        ),
    ) {
        // No secondary button text is given, so the only action is onPrimaryButtonClicked.
        PgsGeneralComposeBottomSheetContent(
            params = GeneralComposeBottomSheetParams(
                iconResId = R.drawable.v2_ic_detailed_medium_bol_bol,
                titleResId = R.string.manageMyBooking_addFlight_label,
                primaryButtonTextResId = R.string.manageMyBooking_addFlight_button,
                descriptionTextAlignment = TextAlign.Center,
                descriptionTextPadding = PaddingValues(
                    start = Dimens.space16,
                    end = Dimens.space16,
                    bottom = Dimens.space16,
                ),
                primaryButtonPadding = PaddingValues(
                    start = Dimens.space16,
                    end = Dimens.space16,
                    bottom = Dimens.space24,
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
                descriptionTextStyle = AppTypography.bodyTextStyle(),
                onPrimaryActionButtonClicked = options.onPrimaryButtonClicked,
                onCloseIconClicked = options.onDismiss,
            ),
            modifier = Modifier.padding(vertical = Dimens.space16),
        )
    }
}
