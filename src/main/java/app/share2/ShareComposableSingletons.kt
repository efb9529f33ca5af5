/*
 * Keeps composable lambdas as object properties so callers reuse the same instances: a styled
 * baggage button label and two forms of BaggageDetails.
 */
package app.share2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import animation.formatWithPreviewFallback
import app.theme.AppTypography
import com.renbefen.pegasus.R

/**
 * Composable lambdas shared by the share screen.
 */
object ShareComposableSingletons {

    val additionalBaggageButtonLabel: @Composable () -> Unit = {
        Text(
            text = formatWithPreviewFallback(R.string.baggageMeasurement_resultModal_checkinBag_additionalBaggage_button),
            style = AppTypography.bodyStyle()
        )
    }

    /**
     * Needs the RowScope receiver for weight; 0.8f gives the details that share of the leftover
     * row width, measured against any other weighted children.
     */
    val expandableViewContent: @Composable RowScope.() -> Unit = {
        BaggageDetails(Modifier.weight(0.8f))
    }

    val baggageDetailsContent: @Composable () -> Unit = {
        BaggageDetails()
    }
}
