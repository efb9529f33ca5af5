/*
 * Draws a coral banner with rounded corners that holds a leading icon, a title and body text
 * stacked in a column, and a trailing arrow icon on an ivory circle. The row centers its three
 * children vertically and puts Dimens.space12 between each pair, while the text column takes
 * whatever width the icons leave.
 */
package ui.tripfinder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import animation.formatWithPreviewFallback
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import com.renbefen.pegasus.R

@Composable
fun BestDealBanner(modifier: Modifier = Modifier) {
    // The background comes before the padding in the chain, so the coral fill and its rounded
    // corners also cover the padded area around the content.
    Row(
        modifier = modifier
            .background(
                color = ColorPalette.coral,
                shape = RoundedCornerShape(Dimens.space4)
            )
            .padding(horizontal = Dimens.space16, vertical = Dimens.space12),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.space12)
    ) {
        PgsIcon(
            iconId = R.drawable.ic_detailed_medium_noone
        )
        // weight(1f) lets the column take all width the two icons leave, which pushes the arrow to
        // the row's trailing edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Dimens.space2)
        ) {
            Text(
                text = formatWithPreviewFallback(
                    R.string.Insider_best_deal_findRoute_key
                ),
                style = AppTypography.title
            )
            Text(
                text = formatWithPreviewFallback(
                    R.string.Insider_best_deal_TripFinder_YourselfSearch
                ),
                style = AppTypography.body
            )
        }
        // The ivory circle is drawn behind the arrow at the same Dimens.space4 size, and the arrow
        // itself is tinted navy through its options.
        PgsIcon(
            iconId = R.drawable.v2_ic_filled_tiny_arrow_breadcrumb,
            modifier = Modifier
                .background(
                    color = ColorPalette.ivory,
                    shape = CircleShape
                )
                .size(Dimens.space4),
            options = PgsIconOptions(
                drawableTint = ColorPalette.navy
            )
        )
    }
}
