/*
 * Draws a message as a row on a honey background with rounded corners. The row holds a small cross
 * icon, tinted lemon outside and white inside, followed by the text in body style. The caller's
 * modifier comes first, so its settings apply before the fixed width, background and padding.
 */
package app.ui.errors

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.ColorPalette
import app.theme.Dimens
import app.theme.ExtraColorPalette
import app.theme.AppTypography
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import com.renbefen.pegasus.R

@Composable
fun ErrorMessage(
    message: String,
    modifier: Modifier = Modifier
) {
    // Background comes before padding, so the colour fills the padded area and the padding only
    // insets the icon and text.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(ExtraColorPalette.honey, RoundedCornerShape(Dimens.space4))
            .padding(horizontal = Dimens.space12, vertical = Dimens.space8),
        horizontalArrangement = Arrangement.spacedBy(Dimens.space8),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is fixed at 16 space units whatever the text size.
        PgsIcon(
            iconId = R.drawable.v2_ic_filled_small_cross_x,
            modifier = Modifier.size(Dimens.space16),
            options = PgsIconOptions(
                outerTint = ExtraColorPalette.lemon,
                innerTint = ColorPalette.white
            )
        )

        Text(
            text = message,
            style = AppTypography.body()
        )
    }
}
