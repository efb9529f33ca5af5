package app.ui.infodialog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.share2.BottomSheet
import app.share2.GeneralComposeBottomSheetParams
import app.theme.Dimens
import com.renbefen.pegasus.R

/**
 * Shows a sheet with one OK button and no close icon. Both the OK button and dismissing the sheet
 * call onClickClose, so a caller handles closing in one place whichever way the user leaves.
 */
@Composable
fun InfoDialog(
    titleResId: Int,
    descriptionResId: Int,
    onClickClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    BottomSheet(
        generalComposeBottomSheetParams = GeneralComposeBottomSheetParams(
            iconResId = R.drawable.ic_info_circle_x_large,
            titleResId = titleResId,
            descriptionResId = descriptionResId,
            primaryButtonLabel = R.string.general_ok_button,
            titleTopPadding = Dimens.space24,
            verticalAlignment = Alignment.CenterHorizontally,
            titleAlign = TextAlign.Start,
            descriptionHorizontalPaddingValues = PaddingValues(
                horizontal = Dimens.space16,
                vertical = Dimens.space0
            ),
            descriptionAlign = TextAlign.Start,
            isCloseIconVisible = false,
            primaryButtonClick = onClickClose,
            dismissListener = onClickClose
        ),
        modifier = modifier.padding(
            vertical = Dimens.space8
        )
    )
}
