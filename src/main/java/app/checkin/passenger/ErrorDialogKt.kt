/*
 * Shows a group PNR error in a bottom sheet: a close cross at the top right, a large warning icon,
 * then the title, message and button label read from GroupPnrErrorState. The same onDismiss is
 * handed to legacyBottomSheet and also bound to the cross and to the button. That leaves the
 * caller to decide what dismissing does with the error state, and errorDialog itself holds no
 * state.
 */
package app.checkin.passenger

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.buttons.AppButtons
import app.pnr2.GroupPnrErrorState
import app.share2.legacyBottomSheet
import com.renbefen.pegasus.R
import app.expandable.options.PgsIcon
import app.theme.AppTypography
import app.theme.Dimens

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun errorDialog(
    errorState: GroupPnrErrorState,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
) {
    // onDismiss and modifier are passed by position, so their order must match legacyBottomSheet's
    // parameter order.
    legacyBottomSheet(
        onDismiss,
        modifier,
    ) {
        Column(
            modifier = Modifier.padding(
                start = Dimens.space26,
                top = Dimens.space16,
                end = Dimens.space26,
                bottom = Dimens.sheetBottomPadding,
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The full-width Box with CenterEnd pins the cross to the right edge, while the
            // column's horizontal centring applies to the other children.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd,
            ) {
                // Only the cross icon's own bounds respond to taps, and a tap calls onDismiss
                // exactly as the button does.
                PgsIcon(
                    iconId = R.drawable.ic_line_x_small_cross,
                    modifier = Modifier.clickable { onDismiss() },
                )
            }
            // The warning icon's size is fixed by Dimens.popupIconSize rather than taken from the
            // drawable.
            PgsIcon(
                iconId = R.drawable.ic_icon_pop_up_warning_96,
                modifier = Modifier.size(Dimens.popupIconSize),
            )
            // Title and message share the same top spacing and centred alignment; only their
            // typography differs.
            Text(
                text = errorState.errorTitle,
                modifier = Modifier.padding(top = Dimens.space16),
                textAlign = TextAlign.Center,
                style = AppTypography.title,
            )
            Text(
                text = errorState.errorMessage,
                modifier = Modifier.padding(top = Dimens.space16),
                textAlign = TextAlign.Center,
                style = AppTypography.body,
            )
            // The button fills the column's width, is spaced further down by Dimens.space26, and
            // takes its label from errorState.buttonText.
            AppButtons.FilledButtonWithText(
                modifier = Modifier.fillMaxWidth().padding(top = Dimens.space26),
                onClick = onDismiss,
                text = errorState.buttonText,
            )
        }
    }
}
