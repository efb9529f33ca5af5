/*
 * Renders a clickable card banner with an icon, a title, an information text and optional caller
 * content, and handles clicks on it. A tap first sends an analytics event. If an
 * ExternalUrlHandler was supplied, the tap then asks it to open a details URL with a loading
 * message; without a handler the click only records the event.
 */
package app.selmelia

import analytics2.AnalyticsTracker
import animation.formatWithPreviewFallback
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.expandable.options.PgsIcon
import app.localization.getString
import app.navigation5.ExternalUrlHandler
import app.theme.AppTypography
import app.theme.Dimens
import app.ui.cards.PgsCard
import app.ui.cards.PgsCardOptions
import com.renbefen.pegasus.R

@Composable
fun SelmeLiaBanner(
    modifier: Modifier = Modifier,
    options: PgsCardOptions = PgsCardOptions(),
    urlHandler: ExternalUrlHandler? = null,
    content: @Composable (() -> Unit)? = null,
) {
    PgsCard(
        modifier = modifier,
        options = options,
        onClick = { onDetailsClicked(urlHandler) }
    ) {
        Column(modifier = Modifier.padding(Dimens.space16)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                PgsIcon(iconId = R.drawable.ic_duty_stamp)
                // Weight 1f gives the title the row's remaining width, which keeps the icon at the
                // start and pushes any caller content to the end.
                Text(
                    text = formatWithPreviewFallback(R.string.serviceBanners_harc_pulu_title),
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = Dimens.space4),
                    style = AppTypography.titleSmall,
                )
                content?.invoke()
            }
            Text(
                text = formatWithPreviewFallback(R.string.serviceBanners_harc_pulu_informationText),
                modifier = Modifier.padding(top = Dimens.space8),
                style = AppTypography.bodyMedium
            )
        }
    }
}

private fun onDetailsClicked(urlHandler: ExternalUrlHandler?) {
    trackSelmeLiaClick()
    // A null urlHandler skips opening the page. The loading message is built by inserting one
    // string resource into another format string.
    urlHandler?.openUrlWithDialog(
        getString(R.string.serviceBanners_harc_pulu_viewDetails_url),
        getString(
            R.string.general_harc_pulu_Loading_message,
            getString(R.string.general_harc_pulu_message)
        )
    )
}

private fun trackSelmeLiaClick() {
    AnalyticsTracker.sendGaEvent("Duty Stamp", "Pay", "Click")
}
