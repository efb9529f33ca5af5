/*
 * Holds one shared composable lambda for the give-up button label, with its text taken from a
 * string resource and styled as button text.
 */
package app.compose.singletons

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import animation.formatWithPreviewFallback
import app.theme.AppTypography
import com.renbefen.pegasus.R

object OtpComposableSingletons {
    // Label of the give-up button
    val giveUpButtonContent: @Composable () -> Unit = {
        Text(
            text = formatWithPreviewFallback(R.string.ssr_meal_giveUp_button),
            style = AppTypography.buttonText
        )
    }
}
