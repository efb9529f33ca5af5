package app.luggage.pointcloud

import app.luggage.cluster.LuggageCluster
import java.nio.FloatBuffer
import kotlin.math.floor

/**
 * Groups the points of an ARCore point cloud (x, y, z, confidence per point) into clusters on a
 * square grid over the plane. Points cleared by the point filter (all zero) and points below the
 * plane are skipped; each grid cell that keeps a point becomes one cluster whose floor is the
 * plane height.
 */
class PointCloudProcessor(
    private val points: FloatBuffer,
    private val planeY: Float,
    private val cellSize: Float = 0.02f,
) {

    fun process(): List<LuggageCluster> {
        points.rewind()
        val values = FloatArray(points.remaining())
        points.get(values)
        points.rewind()
        val cells = LinkedHashMap<Pair<Int, Int>, LuggageCluster>()
        var offset = 0
        while (offset + 3 < values.size) {
            val x = values[offset]
            val y = values[offset + 1]
            val z = values[offset + 2]
            val confidence = values[offset + 3]
            offset += 4
            if (x == 0f && y == 0f && z == 0f && confidence == 0f) continue
            if (y < planeY) continue
            val key = floor(x / cellSize).toInt() to floor(z / cellSize).toInt()
            cells.getOrPut(key) { LuggageCluster(planeY) }.addPoint(x, y, z)
        }
        return cells.values.toList()
    }
}
