package app.share2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.expandable.options.AppIcon
import animation.formatWithPreviewFallback
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * Displays a list of share options
 * Each option has an icon, title and is clickable
 */
@Composable
fun ShareOptionsList(
    params: ShareOptionsBottomSheetParams,
    modifier: Modifier = Modifier,
) {
    // spacedBy puts space16 between every child, dividers included, so each divider gets a gap on
    // both sides.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(Dimens.space16)
    ) {
        params.optionsList.forEachIndexed { index, shareOption ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = remember(shareOption) { { shareOption.onClick() } }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AppIcon(
                    shareOption.iconResId,
                    Modifier.size(Dimens.space20)
                )
                Text(
                    text = formatWithPreviewFallback(shareOption.titleResId),
                    modifier = Modifier.padding(start = Dimens.space8),
                    style = AppTypography.labelStyle()
                )
            }
            // Dividers go only between rows: none after the last, none for a single option,
            // nothing at all for an empty list.
            if (index < params.optionsList.lastIndex) {
                Divider(
                    thickness = Dimens.space1,
                    color = ColorPalette.silver,
                )
            }
        }
    }
}
