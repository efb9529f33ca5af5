/*
 * Stacks two actions in a full-width column, aligned to the top start: a white full-width decline
 * button with a top border, then an outlined approve button. The caller supplies both click
 * handlers and the approve label's text parameters. The decline label comes from a fixed string
 * resource.
 */
package app.approval

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import animation.formatWithPreviewFallback
import animation.topBorder
import app.border.BorderDirection
import app.buttons.AppButtons
import app.buttons.PgsButtonModel
import app.quadelia.PrivoNexTextParams
import app.theme.AppTypography
import app.theme.ColorPalette
import com.renbefen.pegasus.R
import pgs.ui.PgsTextRenderer
import pgs.ui.PgsTextUiModel
import pgs.ui.SpannableItem

@Composable
fun ApproveDeclineDialog(
    approveButtonTextParams: PrivoNexTextParams,
    modifier: Modifier = Modifier,
    onClickApprove: () -> Unit,
    onClickDecline: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Decline is placed first, above approve. The border drawn in the UP direction separates
        // the buttons from the content above them.
        AppButtons.FullWidthButton(
            modifier = Modifier.topBorder(direction = BorderDirection.UP),
            model = PgsButtonModel.FullWidth(
                backgroundColor = ColorPalette.white,
            ),
            onClick = onClickDecline
        ) {
            // The label is resolved through formatWithPreviewFallback rather than read directly
            // from resources.
            Text(
                text = formatWithPreviewFallback(R.string.flightDetails_adpPrivoNex_deny_button),
                style = AppTypography.buttonTextStyle,
            )
        }
        AppButtons.OutlinedButton(
            onClick = onClickApprove
        ) {
            // The approve label is built from the caller's params. Each formatValues entry becomes
            // a span in linkTextStyle over the buttonTextStyle base, so an empty list gives plain
            // button text.
            PgsTextRenderer.ShowPgsText(
                pgsTextUiModel = PgsTextUiModel(
                    fullText = approveButtonTextParams.fullText,
                    textStyle = AppTypography.buttonTextStyle,
                    spannableItemList = approveButtonTextParams.formatValues.map {
                        SpannableItem(
                            spanText = it,
                            spanStyle = AppTypography.linkTextStyle.toSpanStyle()
                        )
                    },
                )
            )
        }
    }
}
