/*
 * Adds a Rounded.Check property to the Material rounded icon set, which draws a filled check mark
 * on a 24 by 24 viewport. The getter traces the path on the first read and stores the result in
 * cachedCheck. Later reads return that same ImageVector.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.material.icons.Icons.Rounded as RoundedIcons
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.Dp

// Built on first access, then reused
private var cachedCheck: ImageVector? = null

val RoundedIcons.Check: ImageVector
    get() {
        val cached = cachedCheck
        if (cached != null) {
            return cached
        }
        val builder = ImageVector.Builder(
            name = "Rounded.Check",
            defaultWidth = Dp(24.0f),
            defaultHeight = Dp(24.0f),
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false,
        )
        val fillType = DefaultFillType
        val fill = SolidColor(Color.Black)
        val strokeLineCap = StrokeCap.Butt
        val strokeLineJoin = StrokeJoin.Bevel
        val pathBuilder = PathBuilder()
        // The path starts at the inner corner of the tick, runs down-left along the short arm to
        // (5.53, 12.7), and later runs up-right along the long arm to (20.29, 7.71).
        pathBuilder.moveTo(9.0f, 16.17f)
        pathBuilder.lineTo(5.53f, 12.7f)
        // Each pair of relative curves rounds an arm's tip: control points 0.39 off the line and
        // an end offset of 1.41 make the end half-round.
        pathBuilder.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
        pathBuilder.curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
        pathBuilder.lineToRelative(4.18f, 4.18f)
        pathBuilder.curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
        pathBuilder.lineTo(20.29f, 7.71f)
        pathBuilder.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
        pathBuilder.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
        pathBuilder.lineTo(9.0f, 16.17f)
        pathBuilder.close()
        // Fill is solid black and stroke is null, so the cap, join, width and miter values do not
        // change what is drawn.
        val imageVector = builder.addPath(
            pathData = pathBuilder.nodes,
            pathFillType = fillType,
            name = "",
            fill = fill,
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 1.0f,
            strokeLineCap = strokeLineCap,
            strokeLineJoin = strokeLineJoin,
            strokeLineMiter = 1.0f,
        ).build()
        cachedCheck = imageVector
        return imageVector
    }
