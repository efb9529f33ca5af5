/*
 * Builds a rectangular bounding box node on an AR anchor around detected luggage clusters.
 * createBoundingRectangle returns null below ten clusters; otherwise it strips earlier box, line
 * and corner nodes, then works on the background dispatcher. There it picks one outermost XZ
 * corner per cluster, all at one shared top height, and takes their convex hull. From the hull it
 * finds the smallest-area rectangle aligned with one of its edges. The corners are rotated back
 * into world orientation, and the BoundingBoxNode is built and updated on the main dispatcher.
 */
package app.luggage.scene

import app.ar.measure.BoundingBoxLineNode
import app.ar.measure.BoundingBoxNode
import app.ar.measure.CornerPointNode
import app.luggage.cluster.LuggageCluster
import bradadex.centroid
import bradadex.distanceXZ
import bradadex.maxY
import bradadex.meanHeight
import bradadex.rotateAllY
import bradadex.toAccumulator
import com.google.ar.core.Plane
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.math.Vector3
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CreateBoundingRectangleUseCase(
    private val dispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) {
    /**
     * Only the three measurement node types are removed; any other children stay on the anchor.
     */
    private fun removeOldNodes(anchorNode: AnchorNode) {
        anchorNode.children
            .filter { it is BoundingBoxNode || it is BoundingBoxLineNode || it is CornerPointNode }
            .forEach { anchorNode.removeChild(it) }
    }

    suspend fun rectangleFromVectors(
        vectors: List<Vector3>,
        params: CreateBoundingRectangleUseCaseParams
    ): BoundingBoxNode {
        val angle = bestRotationAngle(vectors)
        // Rotating by -angle lays the chosen edge along an axis, so the axis-aligned corners there
        // form the tight rectangle; rotating them by +angle restores world orientation.
        val rotatedBack = boundingCorners(vectors.rotateAllY(-angle)).rotateAllY(angle)
        // Node construction and updateBox run on mainDispatcher, while the hull geometry runs on
        // the caller's dispatcher.
        return withContext(mainDispatcher) {
            BoundingBoxNode(
                rotatedBack.toMutableList(),
                params.anchorNode,
                params.plane
            ).run {
                updateBox()
                this
            }
        }
    }

    data class CreateBoundingRectangleUseCaseParams(
        val clusters: List<LuggageCluster>,
        val anchorNode: AnchorNode,
        val plane: Plane
    )

    suspend fun createBoundingRectangle(
        params: CreateBoundingRectangleUseCaseParams,
    ): BoundingBoxNode? {
        /**
         * The count check comes before removeOldNodes, so a rejected call leaves the previous box
         * in the scene.
         */
        if (params.clusters.count() < 10) {
            return null
        }
        removeOldNodes(params.anchorNode)
        return withContext(dispatcher) {
            val cornerPoints = cornerPoints(params.clusters)
            val convexHull = convexHull(cornerPoints)
            rectangleFromVectors(convexHull, params)
        }
    }

    /**
     * Sign of the XZ cross product of b-a and c-a; for a=(0,0), b=(1,0), c=(1,1) in (x,z), 1*1 >
     * 0*1 gives true. Collinear points give false, so the hull drops them.
     */
    private fun isLeftTurn(a: Vector3, b: Vector3, c: Vector3) =
        (b.x - a.x) * (c.z - a.z) > (b.z - a.z) * (c.x - a.x)

    /**
     * One angle per edge from each point to the next, with the last point wrapping to the first.
     * The unsigned angle to the +X axis is negated when the edge points toward -Z.
     */
    private fun edgeAngles(points: List<Vector3>): List<Float> {
        val right = Vector3.right()
        return points.mapIndexed { index, _ ->
            val otherIndex = (index + 1) % points.count()
            val edge = Vector3.subtract(points[otherIndex], points[index])
            val angle = Vector3.angleBetweenVectors(edge, right)
            if (edge.z < 0) -angle else angle
        }
    }

    private class ClusterScoreComparator : Comparator<LuggageCluster> {
        /**
         * The arguments are swapped, so sorting puts the tallest clusters first.
         */
        override fun compare(p0: LuggageCluster?, p1: LuggageCluster?) =
            compareValues(p1!!.height(), p0!!.height())
    }

    // mean top
    private fun meanTopHeight(luggageClusters: List<LuggageCluster>): Float {
        val meanTopPercent = 0.3
        // With ten clusters, 10 * 0.3 = 3, so the three tallest are averaged.
        val topPercentIndex = (luggageClusters.size * meanTopPercent).toInt()
        val sliced = luggageClusters.sortedWith(ClusterScoreComparator()).take(topPercentIndex)
        val mean = sliced.meanHeight()
        val subMean = sliced.map { it.height() - mean }.average().toFloat()
        return mean + subMean
    }

    // Edge angle whose rotation gives the axis-aligned box of smallest area
    private fun bestRotationAngle(vectors: List<Vector3>): Float {
        // An empty list yields angle 0. Because the comparison is strict, the first of several
        // equal areas wins.
        var minArea = Float.POSITIVE_INFINITY
        var bestAngle = 0f
        for (angle in edgeAngles(vectors)) {
            val area = vectors.rotateAllY(-angle).toAccumulator().area
            if (area < minArea) {
                bestAngle = angle
                minArea = area
            }
        }
        return bestAngle
    }

    private class XCoordinateComparator : Comparator<Vector3> {
        override fun compare(p0: Vector3?, p1: Vector3?) =
            compareValues(p0!!.x, p1!!.x)
    }

    // Monotone chain hull on the XZ plane
    private fun convexHull(vectors: List<Vector3>): List<Vector3> {
        if (vectors.isEmpty()) return listOf()
        // Points are sorted by x alone; sortedWith is stable, so points with equal x keep their
        // input order.
        val sorted = vectors.sortedWith(XCoordinateComparator())
        val hull = mutableListOf<Vector3>()
        for (next in sorted) {
            while (hull.size >= 2 && !isLeftTurn(hull[hull.size - 2], hull.last(), next)) {
                hull.removeAt(hull.lastIndex)
            }
            hull.add(next)
        }
        // t stops the backward pass from popping points that belong to the first chain.
        val t = hull.size + 1
        // Starts at the second-to-last point because the last sorted point already ends the first
        // chain.
        for (index in sorted.size - 2 downTo 0) {
            val next = sorted[index]
            while (hull.size >= t && !isLeftTurn(hull[hull.size - 2], hull.last(), next)) {
                hull.removeAt(hull.lastIndex)
            }
            hull.add(next)
        }
        // The backward pass ends by re-adding sorted[0], which is already the hull's first point.
        // A single input point therefore yields an empty hull.
        hull.removeAt(hull.lastIndex)
        return hull.toList()
    }

    private fun cornerPoints(clusters: List<LuggageCluster>): List<Vector3> {
        val meanTopPlaneHeight = meanTopHeight(clusters)
        val centroid = clusters.centroid()
        // Each cluster contributes the corner of its XZ extent farthest from the overall centroid.
        // The !! cannot fail because the list always holds four corners.
        return clusters.map { cluster ->
            with(cluster) {
                listOf(
                    Vector3(minX, meanTopPlaneHeight, minZ),
                    Vector3(minX, meanTopPlaneHeight, maxZ),
                    Vector3(maxX, meanTopPlaneHeight, minZ),
                    Vector3(maxX, meanTopPlaneHeight, maxZ)
                )
            }.maxByOrNull {
                it.distanceXZ(centroid)
            }!!
        }
    }

    private fun boundingCorners(vectors: List<Vector3>): List<Vector3> {
        with(vectors.toAccumulator()) {
            val height = vectors.maxY()
            // Corners go around the perimeter in the order (min,min), (max,min), (max,max),
            // (min,max) in x and z, all at the points' highest Y.
            return listOf(
                Vector3(minX, height, minZ),
                Vector3(maxX, height, minZ),
                Vector3(maxX, height, maxZ),
                Vector3(minX, height, maxZ)
            )
        }
    }
}
