package animation

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette
import io.ShadowDirection
import io.ShadowLevel

/**
 * Draws a shadow on one side of the content: a band of the level's depth just above it (UP) or
 * just below it (DOWN), fading from color at the edge to transparent.
 */
fun Modifier.directionalShadow(
    color: Color = ColorPalette.umber,
    level: ShadowLevel = ShadowLevel.MEDIUM,
    direction: ShadowDirection = ShadowDirection.DOWN,
): Modifier = drawBehind {
    val depth = level.depth.toPx()
    when (direction) {
        ShadowDirection.UP -> drawRect(
            brush = Brush.verticalGradient(listOf(Color.Transparent, color), startY = -depth, endY = 0f),
            topLeft = Offset(0f, -depth),
            size = Size(size.width, depth),
        )
        ShadowDirection.DOWN -> drawRect(
            brush = Brush.verticalGradient(listOf(color, Color.Transparent), startY = size.height, endY = size.height + depth),
            topLeft = Offset(0f, size.height),
            size = Size(size.width, depth),
        )
    }
}
