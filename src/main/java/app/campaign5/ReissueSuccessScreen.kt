/*
 * Shows a success dialog whose title, message and button text depend on whether a selection is
 * mandatory. Proceeding is the only action handed to the dialog.
 */
package app.campaign5

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import app.alertdialog.AlertDialog
import app.alertdialog.PgsAlertDialogOptions
import app.alertdialog.PopUpModel
import com.renbefen.pegasus.R

@Composable
fun successScreen(
    mandatorySelection: Boolean,
    modifier: Modifier = Modifier,
    onClickProceed: () -> Unit
) {
    // When mandatorySelection is true, the dialog uses the mandatory-selection title, the package
    // message and the continue-to-free-selection button, and otherwise the homepage variants. Back
    // press and outside taps are set not to dismiss it, and the close callback does nothing, so
    // onClickProceed is the only caller-supplied way out.
    AlertDialog(
        params = PopUpModel(
            titleRes = if (mandatorySelection) R.string.reissueBundle_successScreen_mandatorySelection_title else R.string.reissueBundle_successScreen_notmandatorySelection_title,
            messageRes = if (mandatorySelection) R.string.reissueBundle_successScreen_packageSsr_message else R.string.reissueBundle_successScreen_message,
            headerIconRes = R.drawable.v2_ic_detailed_x_large_checkmark,
            primaryActionRes = if (mandatorySelection) R.string.reissueBundle_continueToFreeSsrSelection_button else R.string.reissueBundle_continueToHomepage_button,
            primaryAction = onClickProceed,
            onCloseClick = {},
            options = PgsAlertDialogOptions(
                composeDialogProperties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false
                )
            )
        ),
        modifier = modifier
    )
}
