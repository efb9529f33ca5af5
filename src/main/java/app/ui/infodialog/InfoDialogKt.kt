/*
 * Shows an information bottom sheet with a large info icon, the given title and description
 * resources and a single OK button. The OK button and the sheet's dismiss request both call
 * onClickClose, and no close icon is shown, so closing depends on how the caller handles that
 * callback.
 */
package app.ui.infodialog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.share2.PgsGeneralComposeBottomSheetContent
import app.share2.legacyBottomSheet
import app.share2.GeneralComposeBottomSheetParams
import app.theme.Dimens
import com.renbefen.pegasus.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InfoDialog(
    titleResId: Int,
    descriptionResId: Int,
    onClickClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Dismiss requests from the sheet go to onClickClose, the same callback the OK button uses.
    legacyBottomSheet(onDismissRequest = onClickClose) {
        // The content column is centered, but the title and description are start-aligned. The
        // description gets 16 horizontal and 0 vertical padding. The caller's modifier applies to
        // the content, and 8 vertical padding is added after it.
        PgsGeneralComposeBottomSheetContent(
            params = GeneralComposeBottomSheetParams(
                iconResId = R.drawable.ic_info_circle_x_large,
                titleResId = titleResId,
                descriptionResId = descriptionResId,
                primaryButtonTextResId = R.string.general_ok_button,
                horizontalAlignment = Alignment.CenterHorizontally,
                titleAlignment = TextAlign.Start,
                descriptionTextPadding = PaddingValues(
                    horizontal = Dimens.space16,
                    vertical = Dimens.space0
                ),
                descriptionTextAlignment = TextAlign.Start,
                showCloseIcon = false,
                onPrimaryActionButtonClicked = onClickClose,
            ),
            modifier = modifier.padding(
                vertical = Dimens.space8
            )
        )
    }
}
