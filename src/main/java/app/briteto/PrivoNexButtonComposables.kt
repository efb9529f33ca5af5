/*
 * Renders the label of the save button for bundle options. It resolves the string resource through
 * formatWithPreviewFallback, adds the semantic tag, and draws the text in the button label style.
 */
package app.briteto

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import animation.formatWithPreviewFallback
import animation.semanticTag
import app.theme.AppTypography
import com.renbefen.pegasus.R

object PrivoNexButtonComposables {

    /**
     * Stored as a composable lambda value, so callers pass it straight into a button's content
     * slot.
     */
    val buttonContent: @Composable () -> Unit = {
        val text = formatWithPreviewFallback(
            R.string.privoNexList_bundleOptions_save_button
        )

        val modifier = Modifier.semanticTag("manageBookingPrivoNexButton")

        Text(
            text = text,
            modifier = modifier,
            style = AppTypography.buttonLabel()
        )
    }
}
