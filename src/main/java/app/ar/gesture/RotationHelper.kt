package app.ar.gesture

import android.annotation.SuppressLint
import com.google.ar.sceneform.math.Vector3
import app.ar.measure.BoundingBoxNode
import kotlin.math.cos
import kotlin.math.sin

/*
 * Box Rotation and interactivity
 */
@SuppressLint("NewApi")
class RotationHelper(
    private val boxNode: BoundingBoxNode,
    private val onRotated: () -> Unit
) {

    /**
     * Rotates the box around its centroid based on user input delta.
     */
    fun rotateBox(deltaX: Float) {
        val rotatedPoints = rotateAroundCentroid(
            points = boxNode.nodeList,
            rotationDelta = deltaX
        )
        // The whole rotated list replaces the points in one call before listeners are notified.
        boxNode.updatePoints(rotatedPoints)
        onRotated()
    }

    /**
     * Rotates a list of 3D points around their centroid.
     *
     * @param points List of Vector3 points to rotate.
     * @param rotationDelta The input delta; scaled by 0.01 to get the angle in radians.
     * @return Rotated list of points.
     */
    private fun rotateAroundCentroid(
        points: List<Vector3>,
        rotationDelta: Float
    ): List<Vector3> {
        val pivot = computeCentroid(points)
        val recentered = translateToOrigin(points, pivot)
        // 0.01 rad per unit, e.g. 50 gives 0.5 rad, about 28.6°.
        val angleRadians = (rotationDelta * 0.01f)
        val rotated = rotateVectors(recentered, angleRadians)
        return translateFromOrigin(rotated, pivot)
    }

    /**
     * Computes the centroid (average position) of a list of points.
     */
    private fun computeCentroid(points: List<Vector3>): Vector3 {
        // A fresh accumulator is mutated, so the input points stay unchanged. An empty list
        // divides 0 by 0, giving NaN components.
        return points.fold(Vector3()) { acc, p ->
            acc.x += p.x
            acc.y += p.y
            acc.z += p.z
            acc
        }.apply {
            val n = points.size.toFloat()
            x /= n
            y /= n
            z /= n
        }
    }

    /**
     * Translates all points so that the pivot is treated as the origin (0,0,0).
     */
    private fun translateToOrigin(points: List<Vector3>, pivot: Vector3): List<Vector3> {
        return points.map {
            Vector3(it.x - pivot.x, it.y - pivot.y, it.z - pivot.z)
        }
    }

    /**
     * Rotates each point around the Y-axis (vertical axis) by [angleRadians].
     *
     * This method performs a 2D rotation on the X-Z plane.
     */
    private fun rotateVectors(points: List<Vector3>, angleRadians: Float): List<Vector3> {
        // Computed once and shared by every point.
        val cosA = cos(angleRadians.toDouble()).toFloat()
        val sinA = sin(angleRadians.toDouble()).toFloat()

        return points.map {
            // This rotates in the X-Z plane with y unchanged. A positive angle turns +x toward +z,
            // e.g. (1,0,0) at π/2 gives (0,0,1).
            val rotatedX = it.x * cosA - it.z * sinA
            val rotatedZ = it.x * sinA + it.z * cosA
            Vector3(rotatedX, it.y, rotatedZ)
        }
    }

    /**
     * Translates all points from origin back to their original centroid position.
     */
    private fun translateFromOrigin(points: List<Vector3>, pivot: Vector3): List<Vector3> {
        return points.map {
            Vector3(it.x + pivot.x, it.y + pivot.y, it.z + pivot.z)
        }
    }
}
