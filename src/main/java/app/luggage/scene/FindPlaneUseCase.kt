/*
 * Places a plane anchor once detection has settled. The first twenty calls to findPlane return
 * null. After that, each call tests whether the hit pose lies inside the plane's polygon. On a
 * hit, it anchors a node, preloads RenderableCache, hides the plane renderer and returns the
 * plane. Otherwise it returns null.
 */
package app.luggage.scene

import app.cube.RenderableCache
import bradadex.disablePlaneRenderer
import com.google.ar.core.Plane
import com.google.ar.core.Pose
import com.google.ar.core.TrackingState
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.ArSceneView

class FindPlaneUseCase {

    data class FindPlaneUseCaseParams(
        val sceneView: ArSceneView,
        val hitPose: Pose,
        val trackable: Plane,
    )

    /**
     * Only incremented, and only until it reaches 20, so later calls always reach the polygon
     * test.
     */
    private var attemptCount = 0

    fun findPlane(params: FindPlaneUseCaseParams) =
        if (attemptCount < 20) {
            attemptCount++
            null
        } else {
            if (params.trackable.isPoseInPolygon(params.hitPose)) {
                addPlaneAnchor(params.sceneView)
                RenderableCache.preload(params.sceneView.context)
                params.sceneView.disablePlaneRenderer()
                params.trackable
            } else {
                null
            }
        }

    /**
     * The anchor sits at Pose.IDENTITY, not at the hit pose, and is added only while the camera is
     * tracking.
     */
    private fun addPlaneAnchor(sceneView: ArSceneView) {
        val arFrame = sceneView.arFrame
        val trackingState = arFrame?.camera?.trackingState
        if (trackingState !== TrackingState.TRACKING) return
        val session = sceneView.session
        val anchor =
            session?.createAnchor(
                Pose.IDENTITY
            )
        val anchorNode = AnchorNode(anchor)
        anchorNode.name = "PlaneAnchor"
        sceneView.scene?.addChild(anchorNode)
    }
}
