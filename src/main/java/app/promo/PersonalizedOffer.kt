/*
 * Wraps caller-supplied content in a full-width clickable card headed by a megaphone icon and a
 * one-line title. The card holds a padded column, and the column holds the fixed header row
 * followed by the content. Padding defaults to Dimens.s16 on every side. The click handler
 * defaults to a no-op, so the card reacts only when a handler is passed.
 */
package app.promo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import animation.formatWithPreviewFallback
import app.expandable.options.PgsIcon
import app.theme.AppTypography
import app.theme.Dimens
import app.ui.cards.PgsCard
import app.ui.cards.PgsCardOptions
import com.renbefen.pegasus.R

@Composable
fun PersonalizedOffer(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(Dimens.s16),
    onClick: () -> Unit = { },
    content: @Composable () -> Unit,
) {
    // fillMaxWidth is chained after the caller's modifier, so it fills whatever width that
    // modifier allows.
    PgsCard(
        modifier = modifier.fillMaxWidth(),
        options = PgsCardOptions(
            borderWidth = Dimens.spacingSmall,
            elevation = Dimens.cardElevation,
        ),
        onClick = onClick,
    ) {
        Column(
            modifier = Modifier.padding(paddingValues),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                PgsIcon(
                    R.drawable.v2_ic_detailed_x_large_megaphone_detailed,
                    Modifier.size(Dimens.iconSizeLarge),
                )
                Spacer(modifier = Modifier.width(Dimens.spacingSmall))
                // softWrap false with maxLines 1 keeps the title on one line and cuts any overflow
                // with an ellipsis.
                Text(
                    text = formatWithPreviewFallback(R.string.mainMenu_personalizedOfferComponent_title),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = AppTypography.bodyText(),
                )
            }
            // Content sits below the header inside the same padding and start alignment, so its
            // left edge lines up with the icon.
            content()
        }
    }
}
