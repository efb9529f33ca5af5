/*
 * Zeroes the points in a point-cloud buffer that break distance rules built from an optional
 * plane, hit pose and camera pose. filterWithParams turns each usable input into a FilterUnit.
 * filterPoints copies the buffer into an array, tests every four-float point against all units,
 * clears the rejected ones and writes the array back into the same buffer.
 */
package app.luggage.scene

import bradadex.distanceToPose
import com.google.ar.core.Plane
import com.google.ar.core.Pose
import com.google.ar.core.TrackingState
import com.google.ar.sceneform.math.Vector3
import java.nio.FloatBuffer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.invoke

class PointFilter(
    private val dispatcher: CoroutineDispatcher
) {

    /**
     * A point's distance is measured to pose if it is set, otherwise as height above yValue,
     * otherwise 0. A null bound is not checked.
     */
    data class FilterUnit(
        val pose: Pose? = null,
        val yValue: Float? = null,
        val minDistance: Float? = null,
        val maxDistance: Float? = null,
    )

    private fun clearPoint(pointsArray: FloatArray, offset: Int) {
        // offset + 0 = x
        // offset + 1 = y
        // offset + 2 = z
        pointsArray[offset] = 0f
        pointsArray[offset + 1] = 0f
        pointsArray[offset + 2] = 0f
        /**
         * Each point spans four floats, so the fourth value is cleared as well.
         */
        pointsArray[offset + 3] = 0f
    }

    private fun isPointFiltered(
        currentPoint: Vector3,
        filterUnits: List<FilterUnit>
    ): Boolean {
        // One rejecting unit is enough, so a kept point must satisfy every unit.
        return filterUnits.any {
            val distance: Float =
                when {
                    it.pose != null -> currentPoint.distanceToPose(it.pose)
                    // Signed height, so points below the plane are negative and fail any positive
                    // minimum. With a plane at y 1.0 and a 0.4 minimum, y 1.3 gives 0.3 and is
                    // cleared, while y 1.5 gives 0.5 and is kept.
                    it.yValue != null -> currentPoint.y - it.yValue
                    else -> 0f
                }

            val isTooCloseToPose = it.minDistance?.let { minDistance -> distance < minDistance } == true
            val isTooFarFromCamera = it.maxDistance?.let { maxDistance -> distance > maxDistance } == true
            isTooCloseToPose || isTooFarFromCamera
        }
    }

    private suspend fun filterPoints(
        points: FloatBuffer,
        filterUnits: List<FilterUnit>
    ) {
        dispatcher {
            points.rewind()
            val floatCount = points.remaining()
            val step = 4
            // Integer division, so any trailing floats short of a full point are never tested and
            // are written back unchanged.
            val coordinateCount = floatCount / step
            val pointsArray = FloatArray(floatCount)
            points.get(pointsArray)
            for (i in 0 until coordinateCount) {
                val offset = i * step
                val x = pointsArray[offset]
                val y = pointsArray[offset + 1]
                val z = pointsArray[offset + 2]
                val vector3 = Vector3(x, y, z)
                if (isPointFiltered(
                        currentPoint = vector3,
                        filterUnits = filterUnits
                    )
                ) {
                    clearPoint(pointsArray, offset)
                }
            }
            // Rewinding before put makes the array overwrite the buffer from its start. The last
            // rewind leaves it ready to read.
            points.rewind()
            points.put(pointsArray)
            points.rewind()
        }
    }

    data class FilterPointsForDistancesParams(
        val points: FloatBuffer,
        val singlePlane: Plane? = null,
        val hitPose: Pose? = null,
        val cameraPose: Pose? = null,
    )

    suspend fun filterWithParams(params: FilterPointsForDistancesParams) = dispatcher {
        /**
         * The plane contributes a height rule only while it is tracking and not merged into
         * another plane.
         */
        val planeScope = params.singlePlane.takeIf {
            it?.trackingState == TrackingState.TRACKING && it.subsumedBy == null
        }
        val filterUnits = mutableListOf<FilterUnit>()
        planeScope?.centerPose?.ty()?.let {
            filterUnits.add(
                FilterUnit(
                    yValue = it,
                    minDistance = 0.4f,
                )
            )
        }
        /**
         * Points farther than 0.7 from the hit pose are cleared. Those farther than 0.75 from the
         * camera pose are cleared by the next unit.
         */
        params.hitPose?.let {
            filterUnits.add(
                FilterUnit(
                    pose = it,
                    maxDistance = 0.7f
                )
            )
        }
        params.cameraPose?.let {
            filterUnits.add(
                FilterUnit(
                    pose = it,
                    maxDistance = 0.75f
                )
            )
        }
        filterPoints(
            points = params.points,
            filterUnits = filterUnits
        )
    }
}
