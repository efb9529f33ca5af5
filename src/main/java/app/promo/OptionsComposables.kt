/*
 * Draws a clickable action card from a HomePageActionCardItemOptions value, with an optional badge
 * drawn over it. renderOptionRow wraps a PgsCard in a Box and picks either the centred column
 * layout (highlighted) or the row layout. Both layouts first call renderLeading, which plays a
 * Lottie animation when one is set and otherwise draws an icon. They then show a one-line title
 * and, when the message is not empty, a one-line subtitle.
 */
package app.promo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.expandable.options.PgsIcon
import app.homepage2.HomePageActionCardItemOptions
import app.label.textLabel
import app.theme.AppTypography
import app.theme.Dimens
import app.ui.cards.PgsCard
import app.ui.cards.PgsCardOptions
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
private fun renderHighlightedLayout(
    options: HomePageActionCardItemOptions
) {
    // Centres the leading visual, title and subtitle in a column, so the text sits below the
    // visual.
    Column(
        modifier = Modifier.padding(Dimens.space16),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        renderLeading(options)
        val titleModifier = Modifier.padding(top = Dimens.space8)
        Text(
            text = options.title,
            modifier = titleModifier,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.titleStyle
        )
        // An empty message leaves out the subtitle and its top padding, so the title ends the
        // column.
        if (options.message.length > 0) {
            val labelModifier = Modifier.padding(top = Dimens.textSpacing)
            Text(
                text = options.message,
                modifier = labelModifier,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.subtitleStyle
            )
        }
    }
}

@Composable
private fun renderDefaultLayout(
    options: HomePageActionCardItemOptions
) {
    // Puts the leading visual on the left and the text column to its right, centred vertically.
    Row(
        modifier = Modifier.padding(Dimens.space16),
        verticalAlignment = Alignment.CenterVertically
    ) {
        renderLeading(options)
        val trailingModifier = Modifier.padding(start = Dimens.space16)
        Column(modifier = trailingModifier) {
            Text(
                text = options.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.titleStyle
            )
            if (options.message.length > 0) {
                val subtitleModifier = Modifier.padding(top = Dimens.textSpacing)
                Text(
                    text = options.message,
                    modifier = subtitleModifier,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.subtitleStyle
                )
            }
        }
    }
}

@Composable
private fun renderLeading(
    options: HomePageActionCardItemOptions
) {
    // The animation takes precedence: when animationSrc is set, iconSrc is ignored. When both are
    // null, nothing is drawn and the text starts at the card's padding.
    if (options.animationSrc != null) {
        val animModifier = Modifier.size(Dimens.space40)
        renderProgressIndicator(
            rawRes = options.animationSrc,
            autoPlay = options.playAnimation,
            modifier = animModifier,
            repeatMode = options.animationRepeatMode
        )
    } else if (options.iconSrc != null) {
        PgsIcon(
            iconId = options.iconSrc,
            modifier = Modifier.size(Dimens.space40)
        )
    }
}

@Composable
fun renderOptionRow(
    modifier: Modifier = Modifier,
    options: HomePageActionCardItemOptions,
    highlighted: Boolean = true
) {
    Box(modifier = modifier) {
        // Makes the whole card area clickable, so options.onClick runs on every tap anywhere on
        // it.
        val cardModifier = Modifier.clickable {
            options.onClick()
        }
        val cardOptions = PgsCardOptions(
            elevation = Dimens.space8,
            borderWidth = Dimens.space1
        )
        PgsCard(
            modifier = cardModifier,
            options = cardOptions
        ) {
            if (highlighted) {
                renderHighlightedLayout(options)
            } else {
                renderDefaultLayout(options)
            }
        }
        // The badge is drawn after the card inside the same Box, so it sits on top of the card.
        if (options.showBadge) {
            // For a highlighted card, the badge goes to the top-right corner and is moved 8 left
            // and 8 down, which keeps it inside the card.
            val badgeModifier =
                if (highlighted) {
                    Modifier.align(Alignment.TopEnd).offset(-Dimens.space8, Dimens.space8)
                } else {
                    Modifier
                }
            // For a default card, badgeModifier is still a plain Modifier here. The badge is then
            // aligned top-left and moved 16 right and 8 up, so it overlaps the card's top edge.
            val badgeOffset =
                if (!highlighted) {
                    badgeModifier.align(Alignment.TopStart).offset(Dimens.space16, -Dimens.space8)
                } else {
                    badgeModifier
                }
            textLabel(options.badgeText, badgeOffset)
        }
    }
}

@Composable
private fun renderProgressIndicator(
    rawRes: Int,
    autoPlay: Boolean,
    modifier: Modifier = Modifier,
    repeatMode: Int = Int.MAX_VALUE
) {
    // The composition is null until it loads, and LottieAnimation draws nothing until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    // With autoPlay false, progress stays where it is. The default repeatMode of Int.MAX_VALUE
    // asks for the largest iteration count, but renderLeading always passes animationRepeatMode.
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = autoPlay,
        iterations = repeatMode
    )
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier
    )
}
