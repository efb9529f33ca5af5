package paymentcompose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import animation.formatWithPreviewFallback
import app.theme.AppTypography
import app.theme.Dimens
import com.renbefen.pegasus.R

/**
 * Shown instead of the payment options when the reservation can't be paid here (no option is
 * offered for it); unlike the error content there is nothing to retry.
 */
@Composable
fun PaymentUnavailableContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = Dimens.space48, horizontal = Dimens.space28),
        verticalArrangement = Arrangement.spacedBy(Dimens.space16),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = formatWithPreviewFallback(R.string.payment_unavailable_title),
            style = AppTypography.titleStyle(),
            textAlign = TextAlign.Center
        )
        Text(
            text = formatWithPreviewFallback(R.string.payment_unavailable_information_text),
            style = AppTypography.body(),
            textAlign = TextAlign.Center
        )
    }
}
