/*
 * Per-axis statistics over a list of luggage clusters, with each cluster weighing the same
 * whatever its size. Every function returns zero, or Vector3.zero(), for an empty list instead of
 * dividing by zero. The standard deviations take their mean from the caller, such as the value
 * from meanCenterX or meanCenterZ, and divide by the count, not by the count minus one.
 */
package bradadex

import app.luggage.cluster.LuggageCluster
import com.google.ar.sceneform.math.Vector3
import kotlin.math.sqrt

/**
 * Averages the cluster centers: centers at x 0 and 2 give x 1.
 */
fun List<LuggageCluster>.centroid(): Vector3 {
    if (isEmpty()) return Vector3.zero()
    var sx = 0f
    var sy = 0f
    var sz = 0f
    for (i in 0 until size) {
        val c = this[i]
        sx += c.center().x
        sy += c.center().y
        sz += c.center().z
    }
    return Vector3(sx / size, sy / size, sz / size)
}

fun List<LuggageCluster>.meanSizeX(): Float {
    if (isEmpty()) return 0f
    var s = 0f
    for (i in 0 until size) s += this[i].sizeX()
    return s / size
}

fun List<LuggageCluster>.meanSizeY(): Float {
    if (isEmpty()) return 0f
    var s = 0f
    for (i in 0 until size) s += this[i].sizeY()
    return s / size
}

fun List<LuggageCluster>.meanSizeZ(): Float {
    if (isEmpty()) return 0f
    var s = 0f
    for (i in 0 until size) s += this[i].sizeZ()
    return s / size
}

/**
 * Centers at x 1 and 3 with meanX 2 give sqrt((1+1)/2) = 1.
 */
fun List<LuggageCluster>.stdDevX(meanX: Float): Float {
    if (isEmpty()) return 0f
    var s = 0f
    for (i in 0 until size) {
        val d = this[i].centerX() - meanX
        s += d * d
    }
    return sqrt(s / size)
}

fun List<LuggageCluster>.stdDevZ(meanZ: Float): Float {
    if (isEmpty()) return 0f
    var s = 0f
    for (i in 0 until size) {
        val d = this[i].centerZ() - meanZ
        s += d * d
    }
    return sqrt(s / size)
}

/**
 * Averages height(), which is a separate member from the sizeY() that meanSizeY uses.
 */
fun List<LuggageCluster>.meanHeight(): Float {
    if (isEmpty()) return 0f
    var s = 0f
    for (i in 0 until size) s += this[i].height()
    return s / size
}

fun List<LuggageCluster>.meanCenterX(): Float {
    if (isEmpty()) return 0f
    var s = 0f
    for (i in 0 until size) s += this[i].centerX()
    return s / size
}

fun List<LuggageCluster>.meanCenterZ(): Float {
    if (isEmpty()) return 0f
    var s = 0f
    for (i in 0 until size) s += this[i].centerZ()
    return s / size
}
