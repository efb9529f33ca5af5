/*
 * Shows a PopUpModel in a Compose Dialog: dismiss requests call onCloseClick, options supply
 * window properties, and AlertDialogContent renders inside a PgsCard.
 */
package app.alertdialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import app.ui.cards.PgsCard

@Composable
fun AlertDialog(
    params: PopUpModel,
    modifier: Modifier = Modifier,
) {
    Dialog(
        onDismissRequest = params.onCloseClick,
        properties = params.options.composeDialogProperties,
    ) {
        PgsCard(modifier = modifier) {
            AlertDialogContent(params)
        }
    }
}
