/*
 * Renders the souvenir ticket screen from a SouvenirTicketUIState as three layers in one full-size
 * box: a stretched background, a ticket centred with horizontal inset, and an optional image
 * pinned to the bottom. Later children draw on top, so the bottom image overlays the ticket. The
 * background needs only a non-empty URL. The bottom image needs both a non-empty URL and a SUCCESS
 * state.
 */
package app.ui.souvenir

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

import imageloader.AsyncImageOptions
import imageloader.GlideImage

import app.theme.Dimens
import offer.OfferLoadState

@Composable
fun SouvenirTicketContent(uiModel: SouvenirTicketUIState) {
    // The ticket layer is always composed, even with an empty URL. Its second argument is true
    // only for SUCCESS, so LOADING and CMS_NOT_FOUND both pass false.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Background Image - fills parent
        if (uiModel.backgroundImageUrl.isNotEmpty()) {
            // FillBounds stretches the image to the box's exact size and ignores its aspect ratio.
            GlideImage(
                imageUrl = uiModel.backgroundImageUrl,
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center),
                options = AsyncImageOptions(contentScale = ContentScale.FillBounds)
            )
        }

        // First Foreground Image (Ticket) - slightly inset from edges
        SouvenirTicket(
            uiModel.firstForegroundImageUrl,
            uiModel.firstForegroundImageState == OfferLoadState.SUCCESS,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.space16)
                .align(Alignment.Center)
        )

        // Second Foreground Image
        if (uiModel.secondForegroundImageUrl.isNotEmpty()
            && uiModel.secondForegroundImageState == OfferLoadState.SUCCESS
        ) {
            // Bounded to 35% of the box height at the bottom centre. FillWidth scales the image to
            // the full width while keeping its aspect ratio.
            GlideImage(
                imageUrl = uiModel.secondForegroundImageUrl,
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.35f)
                    .align(Alignment.BottomCenter),
                options = AsyncImageOptions(contentScale = ContentScale.FillWidth)
            )
        }
    }
}
