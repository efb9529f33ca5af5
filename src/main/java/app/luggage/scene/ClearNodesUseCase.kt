/*
 * Clears the AR scene by hiding the point cloud and then detaching every child node from the given
 * anchor, whatever its type; the other parameter fields are carried but not read.
 */
package app.luggage.scene

import app.ar.measure.PointCloudNode
import app.luggage.cluster.LuggageCluster
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.ArSceneView

class ClearNodesUseCase {

    data class ClearNodesUseCaseParams(
        val arSceneView: ArSceneView,
        val luggageClusters: List<LuggageCluster>,
        val lastUpdateTime: Long,
        val anchorNode: AnchorNode,
    )

    fun execute(params: ClearNodesUseCaseParams) {
        PointCloudNode.hidePointCloud(params.arSceneView)
        /**
         * toList() copies the child list first, so removing children does not change the
         * collection being iterated.
         */
        params.anchorNode.children.toList().forEach { node ->
            params.anchorNode.removeChild(node)
        }
    }
}
