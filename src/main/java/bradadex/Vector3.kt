/*
 * Vector3 helpers for copying, for packing points into a LuggageCluster or a FloatBuffer, for 3D
 * and horizontal distances, and for Y-axis rotation and rounding, plus statistics over maps from
 * points to counts where only positive counts take part.
 */
package bradadex

import app.luggage.cluster.LuggageCluster
import com.google.ar.core.Pose
import com.google.ar.sceneform.math.Vector3
import java.nio.FloatBuffer
import kotlin.math.sqrt

fun Vector3.copyWith(
    x: Float = this.x,
    y: Float = this.y,
    z: Float = this.z,
): Vector3 {
    return Vector3(x, y, z)
}

fun List<Vector3>.toAccumulator(): LuggageCluster {
    val acc = LuggageCluster(0f)
    forEach { v ->
        acc.addPoint(v.x, v.y, v.z)
    }
    return acc
}

/**
 * Packs each point as x, y, z, 1 into four slots. The absolute puts leave the position at 0, so
 * the buffer reads from the start without a flip. Two points give 8 floats.
 */
fun List<Vector3>.toFloatBuffer(): FloatBuffer {
    val capacity = size * 4
    val buf = FloatBuffer.allocate(capacity)
    this.forEachIndexed { i, v ->
        val base = i * 4
        buf.put(base + 0, v.x)
        buf.put(base + 1, v.y)
        buf.put(base + 2, v.z)
        buf.put(base + 3, 1f)
    }
    return buf
}

/**
 * Ignores height: (0,0,0) and (0.06,5,0.04) are 0.072 apart in XZ, so they count as near.
 */
fun Vector3.isNear(vector3: Vector3): Boolean {
    return this.distanceXZ(vector3) <= 0.075f
}

/**
 * An empty list returns negative infinity.
 */
fun List<Vector3>.maxY(): Float {
    var mx = Float.NEGATIVE_INFINITY
    for (i in indices) {
        val y = this[i].y
        if (y > mx) mx = y
    }
    return mx
}

/**
 * Each entry with a positive count adds once, whatever its count. With no such entry the division
 * is 0/0, and every component is NaN.
 */
fun Map<Vector3, Int>.weightedCentroid(): Vector3 {
    var sx = 0f; var sy = 0f; var sz = 0f
    var n = 0
    for ((v, c) in this) {
        if (c > 0) { sx += v.x; sy += v.y; sz += v.z; n++ }
    }
    return Vector3(sx / n, sy / n, sz / n)
}

fun Vector3.distanceToPose(pose: Pose): Float {
    val dx = x - pose.tx()
    val dy = y - pose.ty()
    val dz = z - pose.tz()
    return sqrt(dx * dx + dy * dy + dz * dz)
}

fun Vector3.distance3d(vector3: Vector3): Float {
    val dx = this.x - vector3.x
    val dy = this.y - vector3.y
    val dz = this.z - vector3.z
    return sqrt(dx * dx + dy * dy + dz * dz)
}

fun Vector3.distanceXZ(vector: Vector3): Float {
    val dx = x - vector.x
    val dz = z - vector.z
    return sqrt(dx * dx + dz * dz)
}

fun Vector3.multiplyComponents(vector3: Vector3): Vector3 {
    return Vector3(
        x * vector3.x,
        y * vector3.y,
        z * vector3.z,
    )
}

fun Vector3.rotateY(angleDeg: Float): Vector3 {
    // Degrees times pi/180; rotating (1,0,0) by 90 gives about (0,0,1).
    val rad = angleDeg * 0.017453292519943295
    val c = kotlin.math.cos(rad)
    val s = kotlin.math.sin(rad)
    val rx = x * c - z * s
    val rz = x * s + z * c
    return Vector3(rx.toFloat(), y, rz.toFloat())
}

fun List<Vector3>.rotateAllY(angleDeg: Float): List<Vector3> {
    val out = ArrayList<Vector3>()
    for (i in indices) {
        out.add(this[i].rotateY(angleDeg))
    }
    return out
}

fun Vector3.roundComponents(digits: Int): Vector3 {
    return Vector3(
        this.x.roundToDigits(digits),
        this.y.roundToDigits(digits),
        this.z.roundToDigits(digits),
    )
}

/**
 * Root mean square distance from meanPoint over the positive-count entries. Distances 1 and 3 give
 * sqrt(5), about 2.24; with no such entries the result is 0.
 */
fun Map<Vector3, Int>.radialSpread(meanPoint: Vector3): Float {
    val d2 = mutableListOf<Float>()
    for ((v, c) in this) {
        if (c <= 0) continue
        val d = v.distance3d(meanPoint)
        d2.add(d * d)
    }
    if (d2.isEmpty()) return 0f
    return sqrt(d2.sum() / d2.size)
}
