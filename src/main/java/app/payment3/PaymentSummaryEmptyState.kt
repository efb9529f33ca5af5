/*
 * Renders a static card for when payment summary data is missing, stacking an alert icon, an
 * information message and a small refresh button top to bottom. No state is kept here. The retry
 * action belongs entirely to the caller: the button passes each tap straight to onRetryClick.
 */
package app.payment3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import animation.formatWithPreviewFallback
import app.buttons.AppButtons
import app.buttons.ButtonSize
import app.buttons.PgsButtonIconsOptions
import app.buttons.PgsButtonModel
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import com.renbefen.pegasus.R

/**
 * Empty state of the PNR summary area: an alert icon, an information text and a retry button.
 */
@Composable
fun showEmptyStateWithRetry(modifier: Modifier = Modifier,onRetryClick:()->Unit) {
    // The padding is chained after the caller's modifier, so this 16 inset is applied inside
    // whatever the caller supplied.
    HeightMeasuredCard(modifier = modifier.padding(Dimens.space16)) {
        // The column fills the card's width but wraps its height, and centers each child
        // horizontally.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(Dimens.contentPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The icon is 32 square, with an 8 gap below it before the message.
            PgsIcon(
                iconId = R.drawable.ic_medium_filled_alert,
                modifier = Modifier
                    .padding(bottom = Dimens.space8)
                    .size(Dimens.space32)
            )
            // The 24 bottom padding separates the message from the retry button.
            Text(
                text = formatWithPreviewFallback(R.string.payment_pnrSummaryArea_emptyState_information_text),
                modifier = Modifier.padding(bottom = Dimens.space24),
                style = AppTypography.bodyStyle
            )
            // The trailing content lambda is empty, so what the model supplies is the refresh
            // icon, tinted taupe, at SMALL size.
            AppButtons.TextButton(
                model = PgsButtonModel.Text(
                    leadingIconResId = R.drawable.v2_ic_line_x_small_refresh,
                    buttonSize = ButtonSize.SMALL,
                    iconOptions = PgsButtonIconsOptions(
                        leadingIconOptions = PgsIconOptions(
                            drawableTint = ColorPalette.taupe
                        )
                    )
                ),
                onClick = onRetryClick
            ) {
            }
        }
    }
}
