/*
 * Draws a one-row warning banner: an info icon beside text resolved from a TranslatableString, on
 * a fixed background color. The caller's modifier reaches only the outer surface, while the row
 * keeps its own padding and spacing.
 */
package ui.warning

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.renbefen.pegasus.R
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import animation.resolveErrorOrEmpty
import ui.components.SurfaceContent
import app.model3.TranslatableString
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * Background color passed to SurfaceContent; it is public, so other code can reuse it.
 */
val warningColor = Color(0xFFF0F8FF)

@Composable
fun WarningBanner(
    modifier: Modifier = Modifier,
    warningText: TranslatableString
) {
    SurfaceContent(modifier, warningColor) {
        Row(
            modifier = Modifier.padding(Dimens.space4),
            horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Small icon tinted sand inside and sky outside; the row's spacing separates it from
            // the text.
            PgsIcon(
                iconId = R.drawable.v2_ic_filled_small_info,
                modifier = Modifier.size(Dimens.iconSizeSmall),
                options = PgsIconOptions(
                    innerTint = ColorPalette.sand,
                    outerTint = ColorPalette.sky
                )
            )

            // If the resolved text is null, orEmpty shows an empty string instead.
            Text(
                text = resolveErrorOrEmpty(warningText).orEmpty(),
                style = AppTypography.bodyMedium
            )
        }
    }
}
