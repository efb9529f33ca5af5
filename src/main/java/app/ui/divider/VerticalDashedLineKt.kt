/*
 * Draws a vertical dashed line along the left edge of its canvas, with fixed dash and gap sizes.
 */
package app.ui.divider

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect

@Composable
fun VerticalDashedLine(color: Color, modifier: Modifier = Modifier) {
    // These lengths are raw pixels, not Dp, so the dashes cover less physical length on denser
    // screens.
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
    Canvas(modifier = modifier) {
        // No strokeWidth is passed, so drawLine uses its default hairline width.
        drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(0f, size.height),
            pathEffect = pathEffect
        )
    }
}
