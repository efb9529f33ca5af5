/*
 * Builds a Compose Shape for a tooltip: createOutline first fills tipProperties from tipSize, then
 * createPath walks the outline clockwise from the top-left, joining four corner arcs with straight
 * edges. Between corners it inserts at most one tip, chosen by tipPosition. Top and bottom tips
 * are drawn directly, while side tips go through drawStartTip and drawEndTip, which swap LEFT and
 * RIGHT under right-to-left layout. Every helper appends to the same Path and continues from the
 * pen position left by the step before it. With a positive tipSize, each tip reaches outside the
 * size passed in.
 */
package app.ui.shape

import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape

import androidx.compose.ui.geometry.Rect as ContentRect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.Rect as rectOf
import androidx.compose.ui.geometry.Size as sizeOf

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

import app.util4.ceilPx
import app.util4.snap

/**
 * Tooltip outline with rounded corners and a tip on the side given by [tipPosition].
 */
class TooltipShape(
    val tipPosition: TipPosition,
    val tipSize: Size,
    val cornerRadius: Dp,
) : Shape {

    /**
     * Set by every createOutline call and read by all four tip drawers. Calling createPath or a
     * tip drawer before any createOutline throws, because the property is still uninitialized.
     */
    lateinit var tipProperties: TooltipTipProperties

    /**
     * Rebuilds tipProperties before the path because the draw helpers read it from this field
     * rather than taking it as a parameter. For example, tipSize 16×8 gives arcWidth 4 and
     * arcHeight 2.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // The tip's arc radii are a quarter of the tip size.
        tipProperties = TooltipTipProperties(
            height = tipSize.height,
            width = tipSize.width,
            arcHeight = tipSize.height * 0.25f,
            arcWidth = tipSize.width * 0.25f,
        )

        return Outline.Generic(
            createPath(
                size = size,
                density = density,
                layoutDirection = layoutDirection,
            )
        )
    }

    /**
     * Draws the left-edge tip only when the tip sits at the layout start: LEFT in Ltr or RIGHT in
     * Rtl. Otherwise it appends nothing.
     */
    fun drawStartTip(
        path: Path,
        layoutDirection: LayoutDirection,
        size: Size,
    ) {
        if (tipPosition == TipPosition.LEFT && layoutDirection == LayoutDirection.Ltr ||
            tipPosition == TipPosition.RIGHT && layoutDirection == LayoutDirection.Rtl
        ) {
            drawLeftTip(path = path, size = size)
        }
    }

    /**
     * Mirror of drawStartTip for the right edge: RIGHT in Ltr or LEFT in Rtl draws the right tip,
     * and any other case appends nothing.
     */
    fun drawEndTip(
        path: Path,
        layoutDirection: LayoutDirection,
        size: Size
    ) {
        if (tipPosition == TipPosition.RIGHT && layoutDirection == LayoutDirection.Ltr ||
            tipPosition == TipPosition.LEFT && layoutDirection == LayoutDirection.Rtl
        ) {
            drawRightTip(path = path, size = size)
        }
    }

    /**
     * Appends a tip below y = size.height, centred on x = size.width and walking right to left as
     * the clockwise path does along the bottom. With tipSize 16×8, the base spans x = w+16 to w-16
     * and the apex line is at y = h+6.
     */
    fun drawBottomTip(
        path: Path,
        size: Size,
    ) {
        val baseTipPos = size.width
        // The pen arrives from the end of the bottom-right arc, so this segment runs along the
        // bottom edge to the tip's first base point.
        path.lineTo((baseTipPos + tipProperties.width).snap(), size.height)

        path.lineTo(
            (baseTipPos + tipProperties.arcWidth).snap(),
            size.height + tipProperties.height - tipProperties.arcHeight,
        )

        // The oval is arcWidth wide and arcHeight tall and rounds the apex. Because forceMoveTo is
        // false, a straight segment joins it to the previous point instead of starting a new
        // contour.
        path.arcTo(
            rect = rectOf(
                Offset(
                    (baseTipPos - tipProperties.arcWidth).snap(),
                    size.height + (tipProperties.height - tipProperties.arcHeight.snap())
                ),
                sizeOf(
                    tipProperties.arcWidth,
                    tipProperties.arcHeight
                )
            ),
            startAngleDegrees = -160f,
            sweepAngleDegrees = 90f,
            forceMoveTo = false,
        )

        path.lineTo(
            (baseTipPos - tipProperties.arcWidth).snap(),
            size.height + tipProperties.height - tipProperties.arcHeight,
        )

        path.lineTo((baseTipPos - tipProperties.width).snap(), size.height)
    }

    /**
     * Appends a quarter arc inside a square of side ceilPx(cornerSizePx) placed at the given
     * corner, so the arc radius is half that side. Angles are measured clockwise from the positive
     * x-axis in screen space. Each start angle selects one quarter, and each quarter sweeps 90°
     * clockwise.
     */
    fun drawCorner(
        path: Path,
        position: CornerPosition,
        size: Size,
        cornerSizePx: Float,
    ) {
        // Example: with 8.dp at density 2, cornerSizePx is 16. If ceilPx gives 16 on a 100×40
        // size, TOP_RIGHT uses the oval (84,0)-(100,16), and its arc runs from (92,0) to (100,8).
        val ceilCornerSize = cornerSizePx.ceilPx()

        val left = when (position) {
            CornerPosition.TOP_LEFT,
            CornerPosition.BOTTOM_LEFT -> 0f
            CornerPosition.TOP_RIGHT,
            CornerPosition.BOTTOM_RIGHT -> size.width - ceilCornerSize
        }
        val top = when (position) {
            CornerPosition.TOP_LEFT,
            CornerPosition.TOP_RIGHT -> 0f
            CornerPosition.BOTTOM_LEFT,
            CornerPosition.BOTTOM_RIGHT -> size.height - ceilCornerSize
        }
        val right = when (position) {
            CornerPosition.TOP_LEFT,
            CornerPosition.BOTTOM_LEFT -> ceilCornerSize
            CornerPosition.TOP_RIGHT,
            CornerPosition.BOTTOM_RIGHT -> size.width
        }
        val bottom = when (position) {
            CornerPosition.TOP_LEFT,
            CornerPosition.TOP_RIGHT -> ceilCornerSize
            CornerPosition.BOTTOM_LEFT,
            CornerPosition.BOTTOM_RIGHT -> size.height
        }
        val start = when (position) {
            CornerPosition.TOP_LEFT -> 180f
            CornerPosition.BOTTOM_LEFT -> 90f
            CornerPosition.TOP_RIGHT -> -90f
            CornerPosition.BOTTOM_RIGHT -> 0f
        }
        path.arcTo(
            ContentRect(
                left = left,
                top = top,
                right = right,
                bottom = bottom,
            ),
            startAngleDegrees = start,
            sweepAngleDegrees = 90f,
            forceMoveTo = false,
        )
    }

    /**
     * Appends a tip left of x = 0, centred on y = size.height and walking upward. Side tips swap
     * the axes: tipProperties.height sets how far the tip reaches out, to x = -(height -
     * arcHeight), while width sets the half-span along the edge.
     */
    fun drawLeftTip(
        path: Path,
        size: Size,
    ) {
        val baseTipPos = size.height

        path.lineTo(0f, (baseTipPos + tipProperties.width).snap())

        path.lineTo(
            -(tipProperties.height - tipProperties.arcHeight),
            (baseTipPos + tipProperties.arcWidth).snap(),
        )

        path.arcTo(
            rect = rectOf(
                Offset(
                    -(tipProperties.height - tipProperties.arcHeight.snap()),
                    (baseTipPos - tipProperties.arcWidth).snap(),
                ),
                sizeOf(
                    tipProperties.arcHeight,
                    tipProperties.arcWidth
                )
            ),
            startAngleDegrees = 120f,
            sweepAngleDegrees = 90f,
            forceMoveTo = false,
        )

        path.lineTo(
            -(tipProperties.height - tipProperties.arcHeight),
            (baseTipPos - tipProperties.arcWidth).snap(),
        )

        path.lineTo(0f, (baseTipPos - tipProperties.width).snap())
    }

    /**
     * Mirrors drawLeftTip onto the right edge: the tip is centred on y = size.height, reaches out
     * to x = size.width + height - arcHeight, and walks downward from h - width to h + width.
     */
    fun drawRightTip(
        path: Path,
        size: Size,
    ) {
        path.lineTo(size.width, (size.height - tipProperties.width).snap())

        path.lineTo(
            size.width + tipProperties.height - tipProperties.arcHeight,
            (size.height - tipProperties.arcWidth).snap(),
        )

        // This arc covers only the -45° to 0° part of its oval, so it ends at the oval's rightmost
        // point, halfway down the oval.
        path.arcTo(
            rect = rectOf(
                Offset(
                    size.width + (tipProperties.height - tipProperties.arcHeight).snap(),
                    (size.height - tipProperties.arcWidth).snap(),
                ),
                sizeOf(
                    tipProperties.arcHeight,
                    tipProperties.arcWidth
                )
            ),
            startAngleDegrees = -45f,
            sweepAngleDegrees = 45f,
            forceMoveTo = false,
        )

        path.lineTo(
            size.width + tipProperties.height - tipProperties.arcHeight,
            (size.height + tipProperties.arcWidth).snap(),
        )

        path.lineTo(size.width, (size.height + tipProperties.width).snap())
    }

    /**
     * Appends a tip above y = 0, centred on x = size.width and walking left to right. With tipSize
     * 16×8, the base spans x = w-16 to w+16 and the apex line is at y = -6.
     */
    fun drawTopTip(
        path: Path,
        size: Size,
    ) {
        path.lineTo((size.width - tipProperties.width).snap(), 0f)

        path.lineTo((size.width - tipProperties.arcWidth).snap(), -(tipProperties.height - tipProperties.arcHeight))

        path.arcTo(
            rect = rectOf(
                Offset(
                    (size.width - tipProperties.arcWidth).snap(),
                    -(tipProperties.height - tipProperties.arcHeight.snap())
                ),
                sizeOf(
                    tipProperties.arcWidth,
                    tipProperties.arcHeight
                )
            ),
            startAngleDegrees = 225f,
            sweepAngleDegrees = 90f,
            forceMoveTo = false,
        )

        path.lineTo((size.width + tipProperties.width).snap(), 0f)
    }

    /**
     * Builds the outline in one clockwise pass. Straight edges lead to each corner's oval, and
     * because forceMoveTo is false each arc is joined to the pen by a line. Tips can follow the
     * top-left corner (top), the top-right corner (end side), the bottom-right corner (bottom) or
     * the bottom-left corner (start side).
     */
    fun createPath(
        size: Size,
        density: Density,
        layoutDirection: LayoutDirection
    ): Path {
        // Converts the Dp radius to pixels through the supplied density, so the corners scale with
        // screen density.
        val cornerSizePx: Float = with(density) { cornerRadius.toPx() }

        val path = Path().apply {
            reset()
            // A lineTo on an empty path starts at the origin, so the contour begins at (0, 0) and
            // the top-left arc joins it from there.
            lineTo(0f, 0f)

            var currentCorner = CornerPosition.TOP_LEFT
            drawCorner(
                path = this,
                position = currentCorner,
                size = size,
                cornerSizePx = cornerSizePx,
            )

            // Only a TOP tip goes here, between the top-left arc and the top edge's run toward the
            // top-right corner.
            if (tipPosition == TipPosition.TOP) {
                drawTopTip(
                    path = this,
                    size = size,
                )
            }

            // The top edge runs to the left side of the top-right oval. The arc then adds its own
            // segment to its start point.
            lineTo(size.width - cornerSizePx.ceilPx(), 0f)
            currentCorner = CornerPosition.TOP_RIGHT
            drawCorner(
                path = this,
                position = currentCorner,
                size = size,
                cornerSizePx = cornerSizePx,
            )

            drawEndTip(
                path = this,
                layoutDirection = layoutDirection,
                size = size,
            )

            // The right edge runs down to the top of the bottom-right corner's oval.
            lineTo(size.width, size.height - cornerSizePx.ceilPx())
            currentCorner = CornerPosition.BOTTOM_RIGHT
            drawCorner(
                path = this,
                position = currentCorner,
                size = size,
                cornerSizePx = cornerSizePx,
            )

            if (tipPosition == TipPosition.BOTTOM) {
                drawBottomTip(
                    path = this,
                    size = size,
                )
            }

            // The bottom edge runs left to the right side of the bottom-left oval.
            lineTo(cornerSizePx.ceilPx(), size.height)
            currentCorner = CornerPosition.BOTTOM_LEFT
            drawCorner(
                path = this,
                position = currentCorner,
                size = size,
                cornerSizePx = cornerSizePx,
            )

            drawStartTip(
                path = this,
                layoutDirection = layoutDirection,
                size = size
            )

            // The last edge ends at y = cornerSizePx with no close() call. Filling the Generic
            // outline joins this point back to the contour start.
            lineTo(0f, cornerSizePx)
        }

        return path
    }
}
