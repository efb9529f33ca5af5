/*
 * Supplies a composable lambda that renders the trip summary button label as text in the
 * tripSummaryButton typography style.
 */
package app.payment3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import animation.formatWithPreviewFallback
import app.theme.AppTypography
import com.renbefen.pegasus.R

object TripSummaryPreviews {

    val tripSummaryButtonLambda: @Composable () -> Unit = {
        Text(
            text = formatWithPreviewFallback(R.string.payment_paymentSummaryArea_tripSummary_button),
            style = AppTypography.tripSummaryButton
        )
    }
}
