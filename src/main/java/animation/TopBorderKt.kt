package animation

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.border.BorderDirection
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * Draws a divider line across the content's full width: along its top edge (UP) or its bottom
 * edge (DOWN).
 */
fun Modifier.topBorder(
    direction: BorderDirection = BorderDirection.UP,
    color: Color = ColorPalette.divider,
    width: Dp = Dimens.borderWidth,
): Modifier = drawBehind {
    val stroke = width.toPx()
    val y = when (direction) {
        BorderDirection.UP -> stroke / 2
        BorderDirection.DOWN -> size.height - stroke / 2
    }
    drawLine(color = color, start = Offset(0f, y), end = Offset(size.width, y), strokeWidth = stroke)
}
