/*
 * Shows the payment screen's error panel as a centered column: an illustration, a title, an
 * explanatory text and a retry button. The caller's onRetry goes straight to the button, and with
 * the default empty lambda the button is drawn but does nothing.
 */
package app.payment3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.Dimens
import app.buttons.AppButtons
import animation.formatWithPreviewFallback
import com.renbefen.pegasus.R

@Composable
fun ErrorState(
    modifier: Modifier = Modifier,
    onRetry: () -> Unit = {}
) {
    // The caller's modifier comes first, so its size or background applies outside the padding set
    // here. spacedBy puts the gap between every pair of children, including both sides of the
    // Spacer below.
    Column(
        modifier = modifier
            .padding(vertical = Dimens.screenVerticalPadding, horizontal = Dimens.space28),
        verticalArrangement = Arrangement.spacedBy(Dimens.space48),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Illustration
        Image(
            modifier = Modifier
                .padding(top = Dimens.iconTopPadding)
                .size(80.dp),
            painter = painterResource(id = R.drawable.v2_ic_detailed_x_large_tower),
            contentDescription = null
        )

        Text(
            text = formatWithPreviewFallback(R.string.payment_paymentScreen_errorState_title),
            style = AppTypography.titleStyle()
        )

        // Only the information text is centered line by line; the title keeps start alignment
        // inside its own width, and the column then centers that width.
        Text(
            text = formatWithPreviewFallback(R.string.payment_paymentScreen_errorState_information_text),
            style = AppTypography.secondaryBodyStyle(),
            textAlign = TextAlign.Center
        )

        // Because spacedBy also applies on both sides of this Spacer, the gap between the
        // information text and the button is space48 + space28 + space48, not just space28.
        Spacer(
            modifier = Modifier.size(Dimens.space28)
        )

        AppButtons.FilledButtonWithTextRes(
            onClick = onRetry,
            modifier = Modifier.fillMaxWidth(),
            textRes = R.string.general_retry_button
        )
    }
}
