/*
 * Draws a short text inside a rounded, colored box, using the theme's corner radius, paddings and
 * label typography.
 */
package app.label

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

@Composable
fun textLabel(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = ColorPalette.labelBackground,
) {
    // Clipping comes before background so the color fills only the rounded shape, and padding
    // comes after it so the padded space stays inside the colored area.
    Box(
        modifier = modifier
            .clip(
                shape = RoundedCornerShape(
                    Dimens.labelCornerRadius
                )
            )
            .background(color = backgroundColor)
            .padding(
                horizontal = Dimens.contentPadding,
                vertical = Dimens.labelVerticalPadding
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Center alignment acts only within the text's own lines; the box itself places the text
        // at its top start.
        Text(
            text = text,
            style = AppTypography.labelStyle,
            textAlign = TextAlign.Center,
        )
    }
}
