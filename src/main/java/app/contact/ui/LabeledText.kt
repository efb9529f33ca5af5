/*
 * Draws one row with a 24dp icon and a resource-based label on the left, and optional secondary
 * text on the right. The label text comes from formatWithPreviewFallback rather than being read
 * directly.
 */
package app.contact.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import animation.formatWithPreviewFallback
import app.expandable.options.PgsIcon
import app.theme.AppTypography
import app.theme.Dimens

@Composable
fun LabeledText(
    textRes: Int,
    iconRes: Int,
    modifier: Modifier = Modifier,
    secondaryText: String? = null,
) {
    // SpaceBetween pushes the secondary text to the far end, while the inner row keeps icon and
    // label together as one item.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            PgsIcon(iconRes, modifier = Modifier.size(Dimens.space24))

            Text(
                modifier = Modifier
                    .padding(start = Dimens.space6),
                text = formatWithPreviewFallback(textRes),
                style = AppTypography.labelText,
            )
        }

        // This is only a null check, so an empty string still adds an empty Text.
        if (secondaryText != null) {
            Text(
                text = secondaryText,
                style = AppTypography.detailText,
            )
        }
    }
}
