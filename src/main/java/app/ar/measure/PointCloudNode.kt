/*
 * Draws detected cluster points as one renderable built from a float buffer. The constructor
 * requests an opaque material asynchronously, and updatePoints does nothing until setMaterial has
 * stored it. updatePointCloud packs each cluster's point into a buffer, finds the node on the main
 * dispatcher and passes the buffer on. Building runs on the background dispatcher, and the
 * renderable is then created once or updated in place on the main dispatcher. A timestamp guard
 * skips rebuilding for a frame already handled, and hidePointCloud detaches the node and resets
 * that timestamp.
 */
package app.ar.measure

import android.content.Context
import app.cube.CubeBuilder
import app.luggage.cluster.LuggageCluster
import bradadex.toColor
import bradadex.toFloatBuffer
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.MaterialFactory
import com.google.ar.sceneform.rendering.ModelRenderable
import dimensions.MaterialBuilder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.nio.FloatBuffer

class PointCloudNode(context: Context) : Node() {

    /**
     * Timestamp of the last buffer sent for building; it is 0 at first and after hide, so a new
     * timestamp of 0 is then skipped as unchanged.
     */
    private var lastTimeStamp: Long = 0
    /**
     * Assigned only through setMaterial; it stays null until the factory future completes, and
     * every update is ignored until then.
     */
    private var material: Material? = null

    private val colorState = MaterialBuilder(
        color = 0xED610A,
        roughness = 100,
        reflectance = 0
    )

    init {
        MaterialFactory
            .makeOpaqueWithColor(context, colorState.color.toColor())
            .thenAccept { setMaterial(it) }
    }

    // Rebuilds the renderable only once the material is ready and the points have changed
    private suspend fun updatePoints(
        buffer: FloatBuffer,
        timeStamp: Long,
        dispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher
    ) {
        if (material == null) return
        // Example: two calls with timestamp 42 build once, because the first stores 42 below and
        // the second returns here.
        if (timeStamp == lastTimeStamp) return
        withContext(dispatcher) {
            lastTimeStamp = timeStamp
            // A null build result leaves the current renderable as it is.
            CubeBuilder.buildRenderableFromBuffer(buffer, material!!, dispatcher, mainDispatcher)
                ?.let { definition ->
                    withContext(mainDispatcher) {
                        // Later updates change the existing renderable in place and clear its
                        // collision shape again; the first update builds a new ModelRenderable and
                        // configures it when that future completes.
                        renderable
                            ?.also {
                                it.updateFromDefinition(definition)
                                renderable?.collisionShape = null
                            }
                            ?: ModelRenderable
                                .builder()
                                .setSource(definition)
                                .build()
                                .thenAccept { renderable ->
                                    configureRenderable(renderable)
                                }
                    }
                }
        }
    }

    private fun configureRenderable(renderable: ModelRenderable) {
        colorState.apply(renderable.material)
        renderable.isShadowCaster = false
        renderable.isShadowReceiver = false
        renderable.collisionShape = null
        setRenderable(renderable)
    }

    fun setMaterial(value: Material?) {
        // The material gets colorState applied before it is stored, so it is already set up
        // whenever updatePoints can read it.
        value?.let { colorState.apply(it) }
        material = value
    }

    companion object {

        suspend fun updatePointCloud(
            arSceneView: ArSceneView,
            clusters: List<LuggageCluster>,
            newTimeStamp: Long,
            dispatcher: CoroutineDispatcher,
            mainDispatcher: CoroutineDispatcher
        ) {
            val floatBuffer = clusters
                .map(LuggageCluster::point)
                .toFloatBuffer()
            // The lookup runs on the main dispatcher; without a PointCloudNode in the scene, the
            // prepared buffer is dropped.
            withContext(mainDispatcher) {
                val pcNode = arSceneView.scene.findInHierarchy { it is PointCloudNode }
                        as? PointCloudNode
                    ?: return@withContext
                pcNode.updatePoints(
                    floatBuffer,
                    newTimeStamp,
                    dispatcher,
                    mainDispatcher
                )
            }
        }

        fun showPointCloud(arSceneView: ArSceneView) {
            (arSceneView.scene.findInHierarchy { it is PointCloudNode } as? PointCloudNode)
                ?.let { it.isEnabled = true }
                ?: run {
                    PointCloudNode(arSceneView.context).apply {
                        setParent(arSceneView.scene)
                        isEnabled = true
                    }
                }
        }

        fun hidePointCloud(arSceneView: ArSceneView) {
            arSceneView.scene.findInHierarchy { it is PointCloudNode }
                ?.let { it as? PointCloudNode }
                ?.let { node ->
                    node.isEnabled = false
                    node.setParent(null)
                    // Clearing the timestamp means the guard in updatePoints no longer matches the
                    // last frame handled by this node.
                    node.lastTimeStamp = 0
                }
        }
    }
}
