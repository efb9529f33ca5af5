/*
 * Holds the settings for an alert dialog: optional icon, title, description and Lottie resources,
 * plus layout, text styles and a close callback.
 */
package app.share2

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.expandable.options.PgsIconOptions
import app.theme.AppTypography
import app.theme.Dimens

/**
 * Every resource id is nullable and null by default, styles and sizes default to AppTypography and
 * Dimens, and onCloseIconClicked defaults to a no-op.
 */
data class PgsDialogAlertModalParams(

    @DrawableRes val iconResId: Int? = null,
    @StringRes val titleResId: Int? = null,
    @StringRes val descriptionResId: Int? = null,
    @RawRes val lottieFile: Int? = null,

    val iconSize: Dp = Dimens.space64,
    val iconOptions: PgsIconOptions = PgsIconOptions(),
    val horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,

    val titleTextStyle: TextStyle = AppTypography.dialogTitle,
    val titleAlignment: TextAlign = TextAlign.Center,

    val descriptionTextStyle: TextStyle = AppTypography.dialogDescription,
    val descriptionTextAlignment: TextAlign = TextAlign.Center,

    val onCloseIconClicked: () -> Unit = {}
)
