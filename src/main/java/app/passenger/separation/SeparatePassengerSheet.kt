package app.passenger.separation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.share2.BottomSheet
import app.share2.GeneralComposeBottomSheetParams
import androidx.compose.material3.ModalBottomSheet
import app.theme.AppTypography
import app.theme.Dimens
import com.renbefen.pegasus.R

@Composable
private fun content(options: SeparatePassengerBottomSheetOptions) {
    // The cancel slot carries the confirm text and the separate action, and the ok slot carries
    // abort. Keep each slot's text and callback paired when changing either.
    val bottomSheetParams = GeneralComposeBottomSheetParams(
        icon = R.drawable.v2_ic_detailed_x_large_alert,
        title = R.string.torreNor_velriRo_popUp_message,
        cancelButtonText = R.string.torreNor_velriRo_popUp_confirm_button,
        okButtonText = R.string.general_abort_button,
        closeIcon = R.drawable.ic_filled_x_small_cross,
        iconSize = Dimens.space56,
        horizontalAlignment = Alignment.CenterHorizontally,
        titleStyle = AppTypography.bodyStyle(),
        titlePadding = PaddingValues(bottom = Dimens.space24),
        titleAlignment = TextAlign.Center,
        mainSheetPadding = PaddingValues(bottom = Dimens.space16),
        normalButtonPadding = PaddingValues(),
        isScrollable = false,
        dismissSheet = options.onDismiss,
        onCancelButtonClick = options.onSeparateButtonClick,
        onOkButtonClick = options.onCancelButtonClick,
    )

    BottomSheet(
        bottomSheetParams = bottomSheetParams,
        modifier = Modifier.padding(Dimens.space16, Dimens.space16, Dimens.space16, Dimens.space24),
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SeparatePassengerBottomSheet(
    options: SeparatePassengerBottomSheetOptions,
    modifier: Modifier = Modifier,
) {
    // Opens fully expanded with no half-height stop. onDismiss is also passed as dismissSheet, so
    // both dismissal routes reach the same callback.
    ModalBottomSheet(
        onDismissRequest = options.onDismiss,
        modifier = modifier,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        content = {
            content(options)
        },
    )
}
