/*
 * Draws a straight beam between two points as a child of an anchor. The constructor puts the beam
 * at the midpoint, turns it along the segment and stretches its length axis to the segment length.
 * Later calls restyle or re-stretch it from the stored endpoints. The label code and box code also
 * read those endpoints to test slant and position.
 */
package app.ar.measure

import app.cube.RenderableCache
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import kotlin.math.abs

class BoundingBoxLineNode(
    anchorNode: AnchorNode,
    pointA: Vector3,
    pointB: Vector3
) : Node() {

    var startPoint: Vector3
    var endPoint: Vector3
    /**
     * Recomputed on every read, so it follows any change to startPoint or endPoint and returns a
     * new vector each time.
     */
    val center: Vector3
        get() = Vector3.add(startPoint, endPoint).scaled(0.5f)

    init {
        startPoint = Vector3.zero()
        endPoint = pointB
        startPoint = pointA

        val direction = Vector3.subtract(pointA, pointB)
        val orientation = Quaternion.lookRotation(direction.normalized(), Vector3.up())
        // Only the z scale carries the segment length; x and y give the beam a fixed thickness of
        // 0.05.
        val scale = Vector3(
            0.05f,
            0.05f,
            direction.length()
        )

        setRenderable(RenderableCache.getLineBeam())
        setLocalPosition(center)
        setName("boundingBoxLine")
        setLocalRotation(orientation)
        setLocalScale(scale)
        setParent(anchorNode)
        setCollisionShape(null)
    }

    /**
     * Restores the normal beam and re-stretches its length from the current endpoints; position
     * and rotation stay as last set.
     */
    fun refreshShape() {
        setRenderable(RenderableCache.getLineBeam())
        val dir = Vector3.subtract(startPoint, endPoint)
        val scale = Vector3(
            0.05f,
            0.05f,
            dir.length()
        )
        setLocalScale(scale)
    }

    fun isAtEndpoint(point: Node): Boolean = (
            startPoint == point.worldPosition ||
                    endPoint == point.worldPosition ||
                    startPoint == point.localPosition ||
                    endPoint == point.localPosition
            )

    /**
     * True when the endpoints differ in height by more than 0.05, e.g. y 0.10 and 0.02 differ by
     * 0.08, so the line counts as slanted.
     */
    fun isSlanted(): Boolean {
        return abs(Vector3.subtract(startPoint, endPoint).y) > 0.05f
    }

    /**
     * Swaps to the white beam and doubles the thickness from 0.05 to 0.1, keeping the current
     * length.
     */
    fun applyHighlightShape() {
        setRenderable(RenderableCache.getWhiteBeam())
        val dir = Vector3.subtract(startPoint, endPoint)
        val big = Vector3(
            0.1f,
            0.1f,
            dir.length()
        )
        setLocalScale(big)
    }
}
