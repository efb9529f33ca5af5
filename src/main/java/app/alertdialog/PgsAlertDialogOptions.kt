/*
 * Groups the sizes, text styles, close-icon options and window properties that the alert dialog
 * composables read through params.options.
 */
package app.alertdialog

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.DialogProperties
import app.expandable.options.PgsIconOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * Every field has a default, so PgsAlertDialogOptions() gives the stock look and callers override
 * single fields by name or via copy.
 */
@Immutable
data class PgsAlertDialogOptions(
    val closeIconOptions: PgsIconOptions = PgsIconOptions(ColorPalette.red),
    val headerIconSize: Dp = Dimens.space54,
    val titleStyle: TextStyle = AppTypography.title,
    val messageStyle: TextStyle = AppTypography.message,
    val primaryActionButtonTextStyle: TextStyle = AppTypography.button,
    val secondaryActionButtonTextStyle: TextStyle = AppTypography.button,
    val tertiaryActionButtonTextStyle: TextStyle = AppTypography.tertiaryButton,
    val composeDialogProperties: DialogProperties = DialogProperties()
)
