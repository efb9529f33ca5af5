package app.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTypography
import app.theme.ColorPalette

/**
 * The sign-up form's message under the consent boxes when the e-mail permission is refused.
 */
@Composable
fun EmailPermissionError(
    errorMessage: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = errorMessage,
        modifier = modifier,
        color = ColorPalette.red,
        style = AppTypography.bodySmall
    )
}
