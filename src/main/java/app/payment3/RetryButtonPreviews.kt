/*
 * Supplies a composable lambda that renders the general retry label as text in the retryButton
 * typography style.
 */
package app.payment3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import animation.formatWithPreviewFallback
import app.theme.AppTypography
import com.renbefen.pegasus.R

object RetryButtonPreviews {

    val retryButtonLambda: @Composable () -> Unit = {
        Text(
            text = formatWithPreviewFallback(R.string.general_retry_button),
            style = AppTypography.retryButton,
        )
    }
}
