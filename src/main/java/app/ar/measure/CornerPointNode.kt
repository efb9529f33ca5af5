/*
 * Marks one corner point under an anchor with a joint renderable in two styles: the default joint
 * at twice unit scale, and a white joint at four times unit scale.
 */
package app.ar.measure

import app.cube.RenderableCache
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Vector3

class CornerPointNode(
    point: Vector3,
    anchorNode: AnchorNode
) : Node() {

    /**
     * No scale is set here, so the marker keeps the node's starting scale until a style is
     * applied.
     */
    init {
        setRenderable(RenderableCache.getLineJoint())
        setLocalPosition(point)
        setName("boundingBoxLineCornerPoint")
        setParent(anchorNode)
        setCollisionShape(null)
    }

    fun applyDefaultStyle() {
        setRenderable(RenderableCache.getLineJoint())
        setLocalScale(
            Vector3.one().scaled(
                2f
            )
        )
    }

    fun applyActiveStyle() {
        setRenderable(RenderableCache.getWhiteJoint())
        setLocalScale(
            Vector3.one().scaled(
                4f
            )
        )
    }
}
