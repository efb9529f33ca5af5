/*
 * Draws a full-width Surface with corners clipped to Dimens.space4. It can be made clickable with
 * no ripple or other press indication.
 */
package ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * With no content given, the default draws nothing inside the surface.
 */
@Composable
fun SurfaceContent(
    modifier: Modifier = Modifier,
    color: Color = ColorPalette.white,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit = PreviewHolder.emptyPreview
) {
    var surfaceModifier = modifier.fillMaxWidth().clip(RoundedCornerShape(Dimens.space4))
    // When onClick is null no clickable modifier is added, so the surface takes no clicks.
    if (onClick != null) {
        // Clickable without an indication.
        surfaceModifier = surfaceModifier.composed {
            val interactionSource = remember { MutableInteractionSource() }
            clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() }
            )
        }
    }
    Surface(
        modifier = surfaceModifier,
        color = color,
        content = content
    )
}
