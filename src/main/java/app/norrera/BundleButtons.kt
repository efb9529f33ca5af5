/*
 * Holds two reusable composable labels for bundle buttons, each a Text whose localized string is
 * resolved by formatWithPreviewFallback. The upgrade label keeps the default width and alignment.
 * The edit label fills the available width and centres its text, each with its own typography
 * style.
 */
package app.norrera

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import animation.formatWithPreviewFallback
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTypography

internal object BundleButtons {

    val upgradeListButtonLambda: @Composable () -> Unit = {
        Text(
            text = com.renbefen.pegasus.R.string.privoNexList_button.formatWithPreviewFallback(),
            style = AppTypography.bundleButtonStyle(),
        )
    }

    val editSelectedBundleButtonLambda: @Composable () -> Unit = {
        Text(
            text = com.renbefen.pegasus.R.string.privoNexList_editSelectedBundleOption_button.formatWithPreviewFallback(),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AppTypography.editBundleButtonStyle(),
        )
    }
}
