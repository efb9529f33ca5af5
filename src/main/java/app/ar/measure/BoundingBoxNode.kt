/*
 * Fits a box renderable to measured points resting on a detected plane. A new point list goes
 * through updatePoints, which rebuilds the point cluster and then calls updateBox. updateBox
 * derives the short and long edges from three points, sets the box position, rotation and scale,
 * and builds labels. The plane's centre height serves as the floor for both the box centre and the
 * box height.
 */
package app.ar.measure

import app.cube.RenderableCache
import ar.milatix.MilaTix
import bradadex.copyWith
import bradadex.toAccumulator
import com.google.ar.core.Plane
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import app.luggage.cluster.LuggageCluster

class BoundingBoxNode(
    var nodeList: List<Vector3>,
    private val anchorNode: AnchorNode,
    private val plane: Plane
) : Node() {

    /**
     * Cluster built from nodeList; updateBox reads its centre, so it must be rebuilt whenever the
     * points change, which assigning nodeList directly does not do.
     */
    private var dimensions: LuggageCluster = nodeList.toAccumulator()

    /**
     * All zeros until updateBox runs with at least three points.
     */
    var edgeInfo: EdgeInfo = EdgeInfo(
        0f,
        0f,
        Vector3.zero() to Vector3.zero(),
        Vector3.zero() to Vector3.zero()
    )
        private set

    init {
        setRenderable(RenderableCache.getBox())
        setName("boundingBox")
        setCollisionShape(null)
        setParent(anchorNode)
    }

    fun updatePoints(newNodeList: List<Vector3>) {
        nodeList = newNodeList
        // Must run before updateBox, which reads the cluster centre.
        refreshDimensions()
        updateBox()
    }

    fun updateBox() {
        // computeEdgeInfo indexes the first three points, so with fewer than three the box keeps
        // its last transform.
        if (nodeList.size < 3) return
        edgeInfo = computeEdgeInfo()
        val bounds = dimensions.center()

        // Points the box's z axis along the short edge, matching the z scale set from
        // shortEdgeLength below.
        val boxOrientation = Quaternion.lookRotation(
            Vector3.subtract(
                edgeInfo.shortEdge.first,
                edgeInfo.shortEdge.second
            ).normalized(),
            Vector3.up()
        )

        // Keeps the cluster's x and z but puts y halfway between the cluster centre and the plane;
        // e.g. centre y 0.4 and plane y 0.0 give 0.2.
        val boxCenter = Vector3.add(
            bounds,
            bounds.copyWith(y = plane.centerPose.ty())
        ).scaled(0.5f)

        val boxSize = Vector3(
            edgeInfo.longEdgeLength,
            computeHeightOffset(),
            edgeInfo.shortEdgeLength
        )

        setLocalPosition(boxCenter)
        setLocalRotation(boxOrientation)
        setLocalScale(boxSize)
        showLabels()
    }

    fun showLabels() {
        MilaTix(anchorNode, plane.centerPose.ty(), nodeList)
    }

    /**
     * Sorts by x and measures from the leftmost point to the next two; the shorter distance
     * becomes the short edge. E.g. 0.3 to the third point and 0.5 to the second gives a short edge
     * of 0.3 along points 0 and 2.
     */
    fun computeEdgeInfo(): EdgeInfo {
        val sortedPoints = nodeList.sortedWith(XAxisComparator())
        val diag = Vector3.subtract(sortedPoints[0], sortedPoints[2]).length()
        val side = Vector3.subtract(sortedPoints[0], sortedPoints[1]).length()

        return if (diag <= side) {
            EdgeInfo(
                diag,
                side,
                sortedPoints[0] to sortedPoints[2],
                sortedPoints[0] to sortedPoints[1]
            )
        } else {
            EdgeInfo(
                side,
                diag,
                sortedPoints[0] to sortedPoints[1],
                sortedPoints[0] to sortedPoints[2]
            )
        }
    }

    /**
     * Height from the plane to the highest point; with no points this is 0 minus the plane height.
     */
    fun computeHeightOffset(): Float {
        val yMax = findMaxY()
        val floorLevel = plane.centerPose.ty()
        return yMax - floorLevel
    }

    fun findMaxY(): Float =
        nodeList.maxByOrNull { it.y }?.y ?: 0f

    fun refreshDimensions() {
        dimensions = nodeList.toAccumulator()
    }

    class XAxisComparator : Comparator<Vector3> {
        override fun compare(a: Vector3, b: Vector3): Int =
            a.x.compareTo(b.x)
    }

    data class EdgeInfo(
        val shortEdgeLength: Float,
        val longEdgeLength: Float,
        val shortEdge: Pair<Vector3, Vector3>,
        val longEdge: Pair<Vector3, Vector3>
    )
}
