/*
 * Draws a horizontal dashed line. The canvas is as tall as the stroke, and the dash and gap
 * lengths are given in Dp and converted to pixels at draw time.
 */
package app.ui.divider

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.Dp
import app.theme.ColorPalette
import app.theme.Dimens
import app.util4.FloatUtils

@Composable
fun DashedDivider(
    modifier: Modifier = Modifier,
    color: Color = ColorPalette.cream,
    dashLength: Dp = Dimens.space8,
    gapLength: Dp = Dimens.space8,
    thickness: Dp = Dimens.space1
) {
    // The canvas height equals the stroke thickness, so a stroke centered vertically fills it from
    // top to bottom.
    Canvas(modifier = modifier.height(thickness)) {
        val dash = dashLength.toPx()
        val gap = gapLength.toPx()
        // The line runs through the vertical center of the canvas
        val centerY = FloatUtils.half(size.height)
        // Intervals alternate between on and off with phase 0, so the line starts with a dash.
        // With a 16px dash and a 16px gap, the pattern repeats every 32px.
        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(dash, gap), 0f)
        drawLine(
            color = color,
            start = Offset(0f, centerY),
            end = Offset(size.width, centerY),
            strokeWidth = thickness.toPx(),
            pathEffect = pathEffect
        )
    }
}
