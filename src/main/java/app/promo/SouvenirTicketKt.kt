/*
 * Builds a promo card by stacking a banner and a bottom-centred call-to-action in one Box. The
 * section shows a bundled placeholder drawable when isPlaceholder is set, and otherwise loads the
 * remote URL through the Glide helper. Both banners use the same width-to-height ratio, so either
 * path gives the card the same height. The button column takes its modifier from the section,
 * which is where its alignment inside the Box comes from.
 */
package app.promo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow

import com.renbefen.pegasus.R

import imageloader.AsyncImageOptions
import imageloader.GlideImage

import animation.formatWithPreviewFallback

import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

@Composable
fun SouvenirTicketSection(
    imageUrl: String?,
    isPlaceholder: Boolean,
    onClickAttendFlight: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimens.space8),
    ) {
        // The placeholder flag wins: when it is set, imageUrl is ignored even if present.
        if (isPlaceholder) {
            SouvenirTicketImage()
        } else {
            // A null URL outside placeholder mode draws no banner, so the Box shrinks to the
            // button column's height plus the top padding.
            if (imageUrl != null) {
                // The aspect ratio fixes height from width, so a 360 dp wide card gets a banner
                // about 151 dp tall. FillBounds stretches the image to those bounds.
                GlideImage(
                    imageUrl = imageUrl,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(2.3809524f),
                    options = AsyncImageOptions(contentScale = ContentScale.FillBounds),
                )
            }
        }
        // Because it is declared after the banner, it draws on top of it. Applied after the
        // horizontal padding, fillMaxWidth(0.7f) takes 70% of the width left over.
        SouvenirTicketButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = Dimens.space16)
                .fillMaxWidth(0.7f),
            onClickAttendFlight = onClickAttendFlight
        )
    }
}

@Composable
fun SouvenirTicketImage() {
    // Uses the same ratio as the remote banner so switching modes does not change the layout.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(2.3809524f)
    ) {
        Image(
            modifier = Modifier
                .fillMaxSize(),
            painter = painterResource(id = R.drawable.main_menu_souvenir_ticket_placeholder),
            contentDescription = "",
            contentScale = ContentScale.FillBounds,
        )
    }
}

@Composable
fun SouvenirTicketButton(
    modifier: Modifier,
    onClickAttendFlight: () -> Unit,
) {
    // The caller's alignment and padding come first in the chain, and the vertical padding is
    // added inside them.
    Column(
        modifier = modifier
            .padding(vertical = Dimens.space8),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Titles longer than two lines are cut off with an ellipsis.
        Text(
            modifier = Modifier.padding(bottom = Dimens.space2),
            text = formatWithPreviewFallback(R.string.mainMenu_personalizedOfferComponent_souvenirTicket_title),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTypography.title
        )
        // The body text is truncated the same way and has extra bottom spacing before the button.
        Text(
            modifier = Modifier.padding(bottom = Dimens.space8),
            text = formatWithPreviewFallback(R.string.mainMenu_personalizedOfferComponent_souvenirTicket_text),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTypography.body
        )
        // The shadow comes before the height in the chain, so it is drawn in orange around the
        // button's fixed-height bounds.
        Button(
            modifier = Modifier
                .shadow(
                    elevation = Dimens.space4,
                    ambientColor = ColorPalette.orange,
                    spotColor = ColorPalette.orange,
                )
                .height(Dimens.space24),
            onClick = onClickAttendFlight,
            shape = RoundedCornerShape(Dimens.space4),
            colors = ButtonDefaults.buttonColors(backgroundColor = ColorPalette.yellow),
            contentPadding = PaddingValues(
                vertical = Dimens.space4,
                horizontal = Dimens.space12
            ),
        ) {
            Text(
                text = formatWithPreviewFallback(R.string.mainMenu_personalizedOfferComponent_souvenirTicket_buyTicket_button),
                style = AppTypography.button,
                color = MaterialTheme.colors.secondary
            )
        }
    }
}
