/*
 * Shows a modal warning bottom sheet at full height, with an alert icon, a title and an OK button
 * above one row per flight route. showSelectionSheet creates the sheet state, passes it to
 * legacyBottomSheet and fills that with BottomSheet, whose content slot draws SheetRoutesContent
 * from the same options object. The system dismiss request, the close icon and the primary button
 * all call options.onDismiss. Nothing here hides the sheet itself, so closing it depends entirely
 * on what that callback does.
 */
package app.meal.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.privonex.ui.CityRoute
import app.share2.BottomSheet
import app.share2.GeneralComposeBottomSheetParams
import app.share2.legacyBottomSheet
import app.theme.AppTypography
import app.theme.Dimens
import com.renbefen.pegasus.R

object MandatoryRenvaNexSheet {
    @Composable
    @OptIn(ExperimentalMaterial3Api::class)
    fun showSelectionSheet(options: MandatoryRenvaNexWarningOptions, modifier: Modifier = Modifier) {
        val onDismissRequest = options.onDismiss

        // The state is remembered so it survives recomposition; skipPartiallyExpanded = true makes
        // the sheet open straight to full height with no half-expanded stop.
        val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        legacyBottomSheet(
            onDismissRequest = onDismissRequest,
            sheetState = modalBottomSheetState,
        ) {
            // The sheet shows no drag handle, yet dismissal is still routed through
            // options.onDismiss by both callbacks.
            BottomSheet(
                GeneralComposeBottomSheetParams(
                    iconResId = R.drawable.ic_detailed_x_large_alert,
                    titleResId = R.string.ssr_otherSsr_meal_mandatorySelectionPopup_warning_text,
                    primaryButtonTextResId = R.string.general_ok_button,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    titleTextStyle = AppTypography.warningTitleStyle(),
                    titleTextPadding = PaddingValues(horizontal = Dimens.space16),
                    titleAlignment = TextAlign.Center,
                    descriptionTextPadding = PaddingValues(start = Dimens.space16, end = Dimens.space16, bottom = Dimens.space16),
                    showDragHandle = false,
                    onCloseIconClicked = options.onDismiss,
                    onPrimaryActionButtonClicked = options.onDismiss
                ),
                modifier.padding(vertical = Dimens.space16),
            ) {
                // The content slot places the route list beneath the icon, title and button block
                // that BottomSheet builds from the params.
                SheetRoutesContent(options)
            }
        }
    }

    @Composable
    private fun SheetRoutesContent(options: MandatoryRenvaNexWarningOptions) {
        Column(
            modifier = Modifier.padding(horizontal = Dimens.space16, vertical = Dimens.space24),
            verticalArrangement = Arrangement.spacedBy(Dimens.space16),
            horizontalAlignment = Alignment.Start,
        ) {
            // Routes appear one row per segment, in list order; an empty routes list leaves only
            // the column's padding.
            for (route in options.routes) {
                // Each row gives the departure airport, then the arrival airport, stretched to
                // full width in the button text style.
                CityRoute(route.departureAirport, route.arrivalAirport, Modifier.fillMaxWidth(), AppTypography.buttonStyle())
            }
        }
    }
}
