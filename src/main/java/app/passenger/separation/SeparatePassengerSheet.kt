/*
 * Shows a modal bottom sheet asking the user to confirm separating passengers.
 * SeparatePassengerBottomSheet hosts the ModalBottomSheet and delegates its body to content.
 * content fills GeneralComposeBottomSheetParams with an alert icon, a centred message, and confirm
 * and abort button texts, then maps the option callbacks onto the close icon and the two buttons.
 * Both the close icon and the sheet's own dismiss request call onDismiss, so that callback is
 * where the caller stops showing the sheet.
 */
package app.passenger.separation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.share2.PgsGeneralComposeBottomSheetContent
import app.share2.GeneralComposeBottomSheetParams
import androidx.compose.material3.ModalBottomSheet
import app.theme.AppTypography
import app.theme.Dimens
import com.renbefen.pegasus.R

@Composable
private fun content(options: SeparatePassengerBottomSheetOptions) {
    // The primary button carries the confirm text and the separate action, and the secondary
    // button carries abort. Keep each slot's text and callback paired when changing either.
    val bottomSheetParams = GeneralComposeBottomSheetParams(
        iconResId = R.drawable.v2_ic_detailed_x_large_alert,
        titleResId = R.string.torreNor_velriRo_popUp_message,
        primaryButtonTextResId = R.string.torreNor_velriRo_popUp_confirm_button,
        secondaryButtonTextResId = R.string.general_abort_button,
        closeIcon = R.drawable.ic_filled_x_small_cross,
        iconSize = Dimens.space56,
        horizontalAlignment = Alignment.CenterHorizontally,
        titleTextStyle = AppTypography.bodyStyle(),
        titleTextPadding = PaddingValues(bottom = Dimens.space24),
        titleAlignment = TextAlign.Center,
        primaryButtonPadding = PaddingValues(bottom = Dimens.space16),
        secondaryButtonPadding = PaddingValues(),
        onCloseIconClicked = options.onDismiss,
        onPrimaryActionButtonClicked = options.onSeparateButtonClick,
        onSecondaryActionButtonClicked = options.onCancelButtonClick,
    )

    // The positional padding is start, top, end, bottom, giving space16 on three sides and space24
    // below the buttons.
    PgsGeneralComposeBottomSheetContent(
        params = bottomSheetParams,
        modifier = Modifier.padding(Dimens.space16, Dimens.space16, Dimens.space16, Dimens.space24),
    )
}

/**
 * Setting skipPartiallyExpanded to true makes the sheet open fully expanded with no half-height
 * stop. The state is remembered across recompositions while the sheet stays in composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SeparatePassengerBottomSheet(
    options: SeparatePassengerBottomSheetOptions,
    modifier: Modifier = Modifier,
) {
    ModalBottomSheet(
        onDismissRequest = options.onDismiss,
        modifier = modifier,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        content = {
            content(options)
        },
    )
}
