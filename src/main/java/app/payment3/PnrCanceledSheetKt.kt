/*
 * Shows a blocking modal bottom sheet with an error icon, a centered title, a description and one
 * primary button. It builds these by handing a parameter object to the shared sheet content
 * composable. The sheet opens fully expanded and will not hide on its own, so the only way out is
 * the button, which calls onDismiss. The caller must then stop composing PnrCanceledSheet for the
 * sheet to go away.
 */
package app.payment3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.ColorPalette
import app.theme.Dimens
import app.theme.AppTypography
import app.share2.GeneralComposeBottomSheetParams
import app.share2.PgsGeneralComposeBottomSheetContent
import com.renbefen.pegasus.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PnrCanceledSheet(onDismiss: () -> Unit = {}) {

    // Used both as the sheet's container color and as the content background further down, so the
    // two surfaces always match.
    val sheetBackgroundColor = ColorPalette.gray

    // Only the bottom side of the default sheet insets is kept, so the content clears the bottom
    // system inset while the top and side insets are ignored.
    val sheetContentPaddings = BottomSheetDefaults.windowInsets.only(WindowInsetsSides.Bottom)

    // The sheet cannot be swiped away; it is closed through its button only
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { newState -> newState != SheetValue.Hidden }
    )

    // Dismiss requests are ignored: onDismissRequest is empty and confirmValueChange rejects the
    // Hidden state, so the sheet stays up until the caller removes it. The empty dragHandle lambda
    // removes the handle otherwise drawn at the top, which fits a sheet that cannot be dragged
    // closed. Because skipPartiallyExpanded is true, there is no half-open resting state between
    // expanded and hidden.
    ModalBottomSheet(
        onDismissRequest = { },
        sheetState = sheetState,
        containerColor = sheetBackgroundColor,
        dragHandle = { },
        contentWindowInsets = { sheetContentPaddings },
        content = {
            PgsGeneralComposeBottomSheetContent(
                params = GeneralComposeBottomSheetParams(
                    iconResId = R.drawable.ic_error,
                    titleResId = R.string.payment_pnrCanceledWarningModal_title,
                    descriptionResId = R.string.payment_pnrCanceledWarningModal_information_text,
                    primaryButtonTextResId = R.string.payment_pnrCanceledWarningModal_button,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    showCloseIcon = false,
                    titleAlignment = TextAlign.Center,
                    descriptionTextAlignment = TextAlign.Center,
                    titleTextStyle = AppTypography.titleStyle(),
                    descriptionTextStyle = AppTypography.bodyStyle(),
                    titleTextPadding = PaddingValues(top = Dimens.space20, bottom = Dimens.space28),
                    descriptionTextPadding = PaddingValues(bottom = Dimens.space24),
                    onPrimaryActionButtonClicked = onDismiss
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = Dimens.space28,
                        top = Dimens.space24,
                        end = Dimens.space28,
                        bottom = Dimens.sheetBottomPadding
                    )
                    .background(ColorPalette.gray)
            )
        })
}
