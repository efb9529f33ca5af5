/*
 * Draws a Material Card styled by PgsCardOptions. Width, shadow, clip and border are chained onto
 * the caller's modifier. A click handler is added only when onClick is given, and the content sits
 * in a padded Box.
 */
package app.ui.cards

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow

@Composable
fun PgsCard(
    modifier: Modifier = Modifier,
    options: PgsCardOptions = PgsCardOptions(),
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // fillMaxWidth comes first so the later shadow, clip and border are drawn at the stretched
    // width.
    val baseModifier = if (options.isMaxWidth) modifier.fillMaxWidth() else modifier
    val baseShape = RoundedCornerShape(options.cornerRadius)
    // The shadow comes before the clip, so it is drawn outside the rounded clip and not cut off by
    // it.
    var composedModifier = baseModifier
        .shadow(
            elevation = options.elevation,
            shape = baseShape
        )
        .clip(baseShape)
        .border(
            width = options.borderWidth,
            color = options.borderColor,
            shape = baseShape
        )
    if (onClick != null) {
        // Clickable with the ripple only when the options ask for it.
        composedModifier = composedModifier.composed {
            // Inside composed, remember keeps one MutableInteractionSource across recompositions.
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = if (options.useRipple) ripple() else null,
                onClick = { onClick() }
            )
        }
    }

    Card(
        modifier = composedModifier,
        backgroundColor = options.backgroundColor,
    ) {
        // The padding is inside the Card, so the content is inset while the background still fills
        // the card.
        Box(modifier = Modifier.padding(options.contentPadding)) { content() }
    }
}
