/*
 * Builds a box outline on anchorNode from four corner points. Each corner gets an edge to the next
 * corner, an edge to its copy at height planeY, and a corner marker, and the copies at planeY are
 * joined into a second loop. The constructor first removes any line and corner-point children from
 * anchorNode, then draws only when exactly four points are given. Indices 0–3 draw the corner loop
 * and 4–7 the planeY loop.
 */
package ar.milatix

import app.ar.measure.BoundingBoxLineNode
import app.ar.measure.CornerPointNode
import bradadex.copyWith
import bradadex.detachRecursively
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.math.Vector3

class MilaTix(
    val anchorNode: AnchorNode,
    val planeY: Float,
    val nodes: List<Vector3>) {

    init {
        clearChildren()
        if(nodes.size == 4) {
            (0 until 8).forEach { index ->
                val isBaseNode = index < 4
                if (isBaseNode) {
                    addBaseEdge(index)
                }
                else {
                    addVerticalEdge(index)
                }
            }
        }
    }

    fun clearChildren() {
        //Clear all anchorNode's children that are line nodes or cornerPointNodes
        anchorNode.children.filterIsInstance<BoundingBoxLineNode>().forEach {
            it.detachRecursively()
        }
        anchorNode.children.filterIsInstance<CornerPointNode>().forEach {
            it.detachRecursively()
        }
    }

    fun addVertexMarker(position: Vector3) {
        CornerPointNode(position, anchorNode)

    }

    fun addEdgeNode(start: Vector3, end: Vector3) {
        BoundingBoxLineNode(anchorNode, start, end)
    }

    //Get Vertical Edge
    fun addVerticalEdge(sourceIndex: Int) {
        // For source 4–7 this gives 1, 2, 3, 0, the corner after source-4, so the planeY loop
        // joins consecutive corners.
        val targetIndex = (sourceIndex - 3) % 4
        val baseNodePosition = nodes[sourceIndex - 4]
        val startPoint = baseNodePosition.copyWith(y = planeY)
        val endPoint = nodes[targetIndex].copyWith(y = planeY)
        addEdgeNode(startPoint, endPoint)
        addVertexMarker(startPoint)
    }

    //Get Base Edge
    fun addBaseEdge(sourceIndex: Int) {
        val targetIndex = (sourceIndex + 1) % 4

        val startPoint = nodes[sourceIndex]
        val endPoint = nodes[targetIndex]
        val scaledStartPoint = startPoint.copyWith(y = planeY)
        //The base edge
        addEdgeNode(startPoint, endPoint)
        //The edge node we'll use to connect with the virtual plane
        addEdgeNode(startPoint, scaledStartPoint)
        addVertexMarker(startPoint)
    }
}
