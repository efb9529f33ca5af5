/*
 * Shows a single string in the app's body typography, passing the caller's modifier through; text
 * defaults to empty.
 */
package app.baggage.ui2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTypography

@Composable
fun BaggageText(
    modifier: Modifier = Modifier,
    text: String = ""
) {
    Text(
        modifier = modifier,
        text = text,
        style = AppTypography.body
    )
}
