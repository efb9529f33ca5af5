/*
 * Renders an amount summary with a proceed action: a white row that pairs a label with the
 * caller's amount text, then a full-width button below it. The composable keeps no state of its
 * own. The caller supplies the amount string, whether the button is enabled, and the click
 * handler, so any change to these must come from the caller.
 */
package app.norrera

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.renbefen.pegasus.R
import animation.formatWithPreviewFallback
import app.buttons.AppButtons
import app.buttons.PgsButtonModel
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * currentAmount is shown exactly as passed and is not formatted here. enabled affects only the
 * button, and the amount row stays visible either way.
 */
@Composable
internal fun AmountContent(
    currentAmount: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClickProceed: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // SpaceBetween pushes the label to the start and the amount to the end. Because background
        // comes before padding in the chain, the white fill also covers the padded area.
        Row(
            Modifier
                .fillMaxWidth()
                .background(
                    color = ColorPalette.white,
                )
                .padding(Dimens.space16),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = formatWithPreviewFallback(
                    key = R.string.privoNexList_amountForOne_label,
                ),
                style = AppTypography.labelStyle,
            )

            Text(
                text = currentAmount,
                style = AppTypography.amountStyle,
            )
        }

        AppButtons.FullWidthButtonWithTextRes(
            modifier = Modifier.fillMaxWidth(),
            model = PgsButtonModel.FullWidth().copy(isEnabled = enabled),
            onClick = onClickProceed,
            textRes = R.string.privoNexList_proceedToPayment_button,
        )
    }
}
