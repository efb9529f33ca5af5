/*
 * Scene-graph helpers over an anchor's children: one picks the corner point nearest the camera,
 * one gathers the box lines that end at a given node, and one removes a node subtree from the
 * scene. Both searches call a per-type refresh on every matching child they visit, not only on the
 * ones they return.
 */
package bradadex

import android.annotation.SuppressLint
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Vector3
import app.ar.measure.BoundingBoxLineNode
import app.ar.measure.CornerPointNode

/**
 * Distances are measured in 3D; returns null when no child is a CornerPointNode.
 */
fun AnchorNode.findClosestChild(cameraPose: Vector3): CornerPointNode? {
    val cornerPointNodes = mutableListOf<CornerPointNode>()
    children.forEach { child ->
        if (child is CornerPointNode) {
            child.applyDefaultStyle()
            cornerPointNodes.add(child)
        }
    }
    return cornerPointNodes.minByOrNull { it.worldPosition.distance3d(cameraPose) }
}

fun AnchorNode.findMatchingBoxes(closestBoxCornerPointNode: Node): List<BoundingBoxLineNode> {
    val boxLineNodes = mutableListOf<BoundingBoxLineNode>()
    children.forEach { child ->
        if (child is BoundingBoxLineNode) {
            child.refreshShape()
            boxLineNodes.add(child)
        }
    }
    return boxLineNodes.filter { it.isAtEndpoint(closestBoxCornerPointNode) }
}

@SuppressLint("NewApi")
fun Node.detachRecursively() {
    parent?.removeChild(this)
    parent = null
    setRenderable(null)
    setOnTapListener(null)
    // Iterate over a copy: detaching a child removes it from this node's children.
    children.toList().forEach { it.detachRecursively() }
}
