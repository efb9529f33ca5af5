package app.luggage.cluster

import com.google.ar.sceneform.math.Vector3

/**
 * A group of point-cloud points that stand close together over the plane, kept as their bounds.
 * y starts at the given floor height and rises to the highest point added, so height() is the
 * top of the group.
 */
class LuggageCluster(var y: Float) {

    var minX = Float.POSITIVE_INFINITY
        private set
    var maxX = Float.NEGATIVE_INFINITY
        private set
    var minY = Float.POSITIVE_INFINITY
        private set
    var minZ = Float.POSITIVE_INFINITY
        private set
    var maxZ = Float.NEGATIVE_INFINITY
        private set
    var pointCount = 0
        private set

    fun addPoint(x: Float, y: Float, z: Float) {
        if (x < minX) minX = x
        if (x > maxX) maxX = x
        if (z < minZ) minZ = z
        if (z > maxZ) maxZ = z
        if (y < minY) minY = y
        if (y > this.y) this.y = y
        pointCount++
    }

    fun centerX(): Float = if (pointCount == 0) 0f else (minX + maxX) / 2f

    fun centerZ(): Float = if (pointCount == 0) 0f else (minZ + maxZ) / 2f

    /** The middle of the footprint, at the top height. */
    fun center(): Vector3 = Vector3(centerX(), y, centerZ())

    fun sizeX(): Float = if (pointCount == 0) 0f else maxX - minX

    fun sizeY(): Float = if (pointCount == 0) 0f else y - minY

    fun sizeZ(): Float = if (pointCount == 0) 0f else maxZ - minZ

    fun height(): Float = y

    /** The footprint area. */
    val area: Float
        get() = sizeX() * sizeZ()

    /** The point the cloud renderer draws for this group. */
    val point: Vector3
        get() = center()
}
