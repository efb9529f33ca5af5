/*
 * Builds a Compose outline: a rounded rectangle with a semicircular notch cut into the left and
 * right edges, each starting cutoffHeight below the top. createOutline calls buildOutlinePath,
 * which keeps only the area inside both the rounded rectangle and the notched polygon from
 * buildCutCornerPath.
 */
package app.ui.shape

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * A rounded rectangle with a semicircular cut-out on the left and right edges,
 * placed below a top band.
 *
 * @param cutoffRadius Cut-out circle radius of shape
 * @param cutoffHeight Height of the top band above the cut-outs
 * @param cornerSize The radius specified for every corner.
 */
class CutCornerShape(cutoffRadius: Dp, cutoffHeight: Dp, cornerSize: CornerSize) : Shape {

    private val radius = cutoffRadius
    private val height = cutoffHeight

    val cornerSize = cornerSize

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
        Outline.Generic(buildOutlinePath(size, density))

    fun buildOutlinePath(size: Size, density: Density): Path {
        // This is the rectangle's corner radius, separate from the notch radius; CornerRadius(x)
        // uses the same value for y.
        val radiusPx = cornerSize.toPx(size, density)

        val rectPath = Path().apply {
            addRoundRect(
                RoundRect(
                    rect = size.toRect(),
                    cornerRadius = CornerRadius(x = radiusPx),
                ),
            )
        }

        val cutCornerPath = buildCutCornerPath(size, height, density)

        // Intersecting keeps the rounded corners from rectPath and removes the two notches that
        // the cut path leaves out.
        return Path.combine(
            operation = PathOperation.Intersect,
            path1 = rectPath,
            path2 = cutCornerPath,
        )
    }

    fun buildCutCornerPath(size: Size, cutoffHeight: Dp, density: Density): Path {
        val topBorderHeightPx = with(density) { cutoffHeight.toPx() }
        // The notch radius comes from the stored field, while the band height comes from the
        // parameter.
        val radiusPx = with(density) { radius.toPx() }
        return Path().apply {
            reset()
            lineTo(x = 0f, y = 0f)
            lineTo(x = size.width, y = 0f)
            lineTo(x = size.width, y = topBorderHeightPx)
            // The arc runs around a circle centred on the right edge at topBorderHeightPx +
            // radiusPx, starting at its top and sweeping -180 degrees through its leftmost point,
            // so the edge dents inward. For example, width 200, band 40 and radius 10 give a notch
            // from y 40 to 60 that reaches x 190.
            arcTo(
                rect = Rect(
                    left = size.width - radiusPx,
                    top = topBorderHeightPx,
                    right = size.width + radiusPx,
                    bottom = topBorderHeightPx + (2 * radiusPx),
                ),
                startAngleDegrees = -90f,
                sweepAngleDegrees = -180f,
                forceMoveTo = false,
            )
            lineTo(x = size.width, y = size.height)
            lineTo(x = 0f, y = size.height)
            lineTo(x = 0f, y = topBorderHeightPx + (2 * radiusPx))
            // This mirrors the right arc: it runs from the bottom of a circle centred on x 0,
            // through x = radiusPx, back up to topBorderHeightPx.
            arcTo(
                rect = Rect(
                    left = -radiusPx,
                    top = topBorderHeightPx,
                    right = radiusPx,
                    bottom = topBorderHeightPx + (2 * radiusPx),
                ),
                startAngleDegrees = 90f,
                sweepAngleDegrees = -180f,
                forceMoveTo = false,
            )
            lineTo(x = 0f, y = 0f)
        }
    }
}
