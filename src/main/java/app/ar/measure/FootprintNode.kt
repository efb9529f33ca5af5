/*
 * Shows a footprint model that follows the scene view's center hit each frame: it takes the hit
 * pose and shrinks to nothing when there is no hit. The constructor loads the model and an opaque
 * material together and attaches them only once both futures finish, so until then the node has no
 * renderable. The companion's show call re-enables the first FootprintNode found in the scene or
 * builds and parents a new one. Hide disables and detaches that node, so a later show no longer
 * finds it and creates a fresh node.
 */
package app.ar.measure

import android.content.Context
import bradadex.hitTestCenter
import bradadex.toColor
import bradadex.toQuaternion
import bradadex.toVector3
import com.google.ar.core.HitResult
import com.google.ar.core.Plane
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.MaterialFactory
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.ux.R
import dimensions.MaterialBuilder
import java.util.concurrent.CompletableFuture

class FootprintNode(context: Context) : Node() {

    private val colorState = MaterialBuilder()

    init {
        val footprint = ModelRenderable.builder()
            .setSource(context, R.raw.sceneform_footprint)
            .build()
        val color = MaterialFactory.makeOpaqueWithColor(context, colorState.color.toColor())
        // allOf completes only after both loads finish, so the join calls inside the callback
        // return without waiting; the collision shape is cleared so the footprint takes no part in
        // scene picking.
        CompletableFuture.allOf(footprint, color)
            .thenAccept {
                val footprintRenderable: ModelRenderable = footprint.join()
                val material: Material = color.join()

                footprintRenderable
                    .apply { collisionShape = null }
                    .also { this@FootprintNode.renderable = it }
                    .also { colorState.apply(material) }
                    .also { it.material = material }
            }
    }

    override fun onUpdate(frameTime: FrameTime?) {
        super.onUpdate(frameTime)

        // Position and rotation change only when a hit with a pose exists; otherwise the node
        // keeps its last pose, and the scale below collapses it to zero.
        val hit: HitResult? = scene?.view
            ?.hitTestCenter()
            ?.also { result ->
                result.hitPose?.also { pose ->
                    localPosition = pose.toVector3()
                    localRotation = pose.toQuaternion()
                }
            }

        // Collapses the footprint when nothing is hit
        localScale = when (hit?.trackable) {
            null -> Vector3.zero()
            is Plane -> Vector3.one()
            else -> Vector3.one()
        }
    }

    companion object {

        fun showFootprint(
            arSceneView: ArSceneView
        ) {
            (arSceneView.scene.findInHierarchy { it is FootprintNode } as? FootprintNode)
                ?.let { it.isEnabled = true }
                ?: run {
                    // The new node is parented directly to the scene root, which is where the
                    // lookup above finds it next time.
                    FootprintNode(arSceneView.context).apply {
                        setParent(arSceneView.scene)
                        isEnabled = true
                    }
                }
        }

        fun hideFootprint(
            arSceneView: ArSceneView
        ) {
            arSceneView.scene.findInHierarchy { it is FootprintNode }
                ?.let { it as? FootprintNode }
                ?.let { node ->
                    node.isEnabled = false
                    // Detaching removes the node from the hierarchy, so the next showFootprint
                    // call builds a new node rather than reusing this one.
                    node.setParent(null)
                }
        }
    }
}
