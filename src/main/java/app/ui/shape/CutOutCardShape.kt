package app.ui.shape

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * A card with rounded corners and a round notch cut into each side, like a ticket's tear line:
 * notches of radius cutRadius whose centres sit offset below the top edge.
 */
class CutOutCardShape(
    private val cutRadius: Dp,
    private val offset: Dp,
    private val cornerSize: CornerSize,
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val radius = with(density) { cutRadius.toPx() }
        val centreY = with(density) { offset.toPx() }
        val corner = cornerSize.toPx(size, density)
        val card = Path().apply {
            addRoundRect(RoundRect(Rect(0f, 0f, size.width, size.height), CornerRadius(corner, corner)))
        }
        val notches = Path().apply {
            addOval(Rect(-radius, centreY - radius, radius, centreY + radius))
            addOval(Rect(size.width - radius, centreY - radius, size.width + radius, centreY + radius))
        }
        return Outline.Generic(Path.combine(PathOperation.Difference, card, notches))
    }
}
