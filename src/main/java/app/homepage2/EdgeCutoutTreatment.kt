/*
 * Draws a flat edge with a circular notch centred distanceFromBottomPx from the left or right end,
 * chosen by edgePosition; the notch deepens as interpolation rises to 1.
 */
package app.homepage2

import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath
import kotlin.math.atan
import kotlin.math.sqrt

class EdgeCutoutTreatment(
    private val radius: Float,
    private val distanceFromBottomPx: Float,
    private val edgePosition: EdgePosition
) :
    EdgeTreatment() {

    override fun getEdgePath(length: Float, center: Float, interpolation: Float, shapePath: ShapePath) {
        val x = if (edgePosition == EdgePosition.LEFT) distanceFromBottomPx else length - distanceFromBottomPx
        val k = 1 - interpolation
        val l = k * radius
        if (l / radius >= 1) {
            shapePath.lineTo(length, 0f)
            return
        }
        // Circular cutout centred at x, shifted by the interpolated offset
        val c = sqrt(radius * radius - l * l)
        // At interpolation 1, l is 0, c/l is infinite and ang is 0, so the arc sweeps a full half
        // circle; at 0.5, ang is 30 and the sweep is -120.
        val ang = 90 - Math.toDegrees(atan(c / l).toDouble()).toFloat()
        shapePath.lineTo(x - c, 0f)
        shapePath.addArc(x - radius, -radius - l, x + radius, radius - l, 180 - ang, 2 * ang - 180)
        shapePath.lineTo(length, 0f)

    }
}
