/*
 * Drives an ARCore/Sceneform luggage measurement. Each camera frame goes to onFrameUpdate, which
 * updates the trackers and hit-tests the screen center. It first locks onto a plane, then
 * repeatedly gathers point-cloud clusters and fits a bounding box over them. Progress is held in a
 * MeasurementState that applyState only lets move to an equal or higher rank, and results for the
 * UI are published as ArEvent values on stateLiveData. The clusters, plane, anchor node and box
 * node are shared between frame callbacks and coroutines on the injected background dispatcher,
 * and the lateinit trackers must be assigned before frames reach them.
 */
package app.arcore.measure

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.ar.core.Frame
import com.google.ar.core.HitResult
import com.google.ar.core.LightEstimate
import com.google.ar.core.Plane
import com.google.ar.core.Point
import com.google.ar.core.Pose
import com.google.ar.core.TrackingState
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.math.Vector3

import app.ar.gesture.BoxDragController
import app.ar.gesture.RotationHelper
import app.ar.measure.BoundingBoxNode
import app.ar.measure.CornerPointNode
import app.ar.measure.PointCloudNode
import ar.evtelin.ArTrackingWindowController
import app.arcore.measure.model.ArEvent
import app.luggage.base.MeasurementState
import app.luggage.cluster.LuggageCluster
import app.luggage.pointcloud.PointCloudProcessor
import app.luggage.scene.ClearNodesUseCase
import app.luggage.scene.ClusterFilter
import app.luggage.scene.CreateBoundingRectangleUseCase
import app.luggage.scene.FindPlaneUseCase
import app.luggage.scene.PointFilter
import app.tracking.BoxStabilityTracker
import app.tracking.HitFailureTracker
import app.tracking.LightTracker
import app.tracking.PointTracker
import dimensions.Dimensions
import dimensions.ScreenDimensions

import bradadex.distanceBetween
import bradadex.findClosestChild
import bradadex.hitTestCenter
import bradadex.orZero
import bradadex.toCentiUnits
import bradadex.toVector3

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * dispatcher runs point-cloud processing and tracker updates off the main thread, while
 * mainDispatcher is used for redrawing the point-cloud display.
 */
class MeasureViewModel(
    private val filterPointsForDistancesUseCase: PointFilter,
    private val removeRedundantClustersUseCase: ClusterFilter,
    private val calculateAndDrawBoundingRectangleUseCase: CreateBoundingRectangleUseCase,
    private val clearNodesUseCase: ClearNodesUseCase,
    private val findPlaneUseCase: FindPlaneUseCase,
    private val dispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Receives every ArEvent, both from postUiState and directly from the trackers that are handed
     * this instance.
     */
    val stateLiveData = MutableLiveData<ArEvent>()

    /**
     * Clusters accumulated across point-cloud samples. resetTracking clears it, and it is shared
     * with the cluster filter, the bounding-rectangle fit, the trackers and the point-cloud
     * display.
     */
    private val pointsList = mutableListOf<LuggageCluster>()
    private var plane: Plane? = null

    /**
     * Countdown used by handleNoPlane. resetTracking sets it to 0, so the next call there starts
     * box placement at once.
     */
    var noPlaneCounter = 3
    /**
     * Taken from pointTracker.scale after each placement pass and passed into cluster filtering;
     * resetTracking restores 1.
     */
    private var measurementScale = 1f
    /**
     * Set on every frame; the setter forwards the new camera position to the drag controller, if
     * one exists.
     */
    var cameraPosition: Vector3 = Vector3.zero()
        set(value) {
            field = value
            boxDragController?.updateCameraPose(value)
        }
    /**
     * Only applyState changes this, except startPointTracking, which assigns Measuring directly
     * and so skips the rank check.
     */
    private var state: MeasurementState = MeasurementState.DetectingPlane

    private var dragHandler: RotationHelper? = null
    /**
     * These trackers and trackingStateHelper must be assigned before the code that reads them
     * runs; reading a lateinit property earlier throws.
     */
    lateinit var pointTracker: PointTracker
    lateinit var hitTracker: HitFailureTracker
    lateinit var lightTracker: LightTracker
    lateinit var boxStabilityTracker: BoxStabilityTracker
    lateinit var trackingStateHelper: ArTrackingWindowController
    /**
     * Set in detectPlane only when the scene holds an AnchorNode named "PlaneAnchor". Reset, box
     * placement and drag setup read it directly, while updateAnchorPose checks isInitialized
     * first.
     */
    private lateinit var anchorNode: AnchorNode

    /**
     * Set together with plane in detectPlane. Box placement only proceeds after fetchPointCloud
     * has seen a non-null plane, so this is assigned by the time the cluster filter reads it.
     */
    private lateinit var screenDimensions: ScreenDimensions

    //to keep track of arcore's timestamps
    private var pointCloudTimestamp = 0L

    /**
     * Holds the distanceBetween result of the latest hit pose and camera pose, which
     * isAngleAcceptable compares against 0.75.
     */
    private var hitAngle = 0f
    /**
     * Box fitted by the last successful placement; its edges and height supply every reported
     * dimension.
     */
    private var boxPose: BoundingBoxNode? = null
    /**
     * Box corner nearest the camera on the previous frame, so handles are refreshed only when that
     * corner changes.
     */
    private var lastBoxPose: CornerPointNode? = null
    private var boxDragController: BoxDragController? = null


    /**
     * Clears the collected data and display, then asks for Measuring; whether each state is
     * accepted depends on the ranks checked in applyState.
     */
    fun startMeasuring(arSceneView: ArSceneView) {
        resetTracking(arSceneView)
        applyState(MeasurementState.Measuring)
    }

    /**
     * Publishes the final dimensions, hides the point cloud and enables dragging without arrows;
     * dragging needs a placed box.
     */
    fun finishMeasuring(arSceneView: ArSceneView) {
        applyState(MeasurementState.Measured, arSceneView)
        PointCloudNode.hidePointCloud(arSceneView)
        setupBoxDrag(arSceneView, showDragArrows = false)
    }

    /**
     * Unlike finishMeasuring, this changes no state and shows drag arrows.
     */
    fun stopMeasuring(arSceneView: ArSceneView) {
        PointCloudNode.hidePointCloud(arSceneView)
        setupBoxDrag(arSceneView)
    }

    fun requestMeasuredState() {
        applyState(MeasurementState.Measured)
    }

    fun isAngleAcceptable(): Boolean {
        return hitAngle <= 0.75f
    }

    /**
     * Keeps plane, so after a reset fetchPointCloud can proceed without a new plane detection.
     */
    private fun resetTracking(arSceneView: ArSceneView) {
        applyState(MeasurementState.DetectingPlane)
        noPlaneCounter = 0
        measurementScale = 1f
        boxPose = null
        lastBoxPose = null
        pointsList.clear()
        // The point-cloud display is redrawn from the now empty pointsList.
        arSceneView.updateSceneState()
        // Node clearing needs anchorNode, which is only set once a plane has been found.
        if (plane != null) {
            viewModelScope.launch {
                clearNodesUseCase.execute(
                    ClearNodesUseCase.ClearNodesUseCaseParams(
                        arSceneView,
                        pointsList,
                        pointCloudTimestamp,
                        anchorNode
                    )
                )
            }
        }
        PointCloudNode.showPointCloud(arSceneView)
    }

    /**
     * Returns null when there is no plane, no frame or no new sample, or when anything throws. A
     * non-null list holds the clusters built from a fresh sample.
     */
    private suspend fun fetchPointCloud(arSceneView: ArSceneView): List<LuggageCluster>? {
        if (plane==null) return null
        try {
            return withContext(dispatcher) {
                val frame = arSceneView.arFrame ?: return@withContext null
                // use closes the acquired point cloud when the block ends, also on exceptions.
                frame.acquirePointCloud()?.use { pointCloud ->
                    val newTimestamp = pointCloud.timestamp
                    // The timestamp gate stops the same sample from being processed twice: after a
                    // sample at 100, a later call still seeing 100 returns null. The timestamp is
                    // advanced before processing, so a sample that throws is not retried.
                    if (newTimestamp > pointCloudTimestamp && pointCloud.points.hasRemaining()) {
                        pointCloudTimestamp = newTimestamp
                        // Runs the distance filter on the raw points buffer, relative to the plane
                        // and camera, before clustering reads the same buffer.
                        filterPointsForDistancesUseCase.filterWithParams(
                            PointFilter.FilterPointsForDistancesParams(
                                pointCloud.points,
                                plane,
                                cameraPose = arSceneView.arFrame!!.camera.pose
                            )
                        )
                        // Clustering gets the plane center's height (ty) as its reference level.
                        PointCloudProcessor(pointCloud.points,plane!!.centerPose.ty()).process()
                    } else {
                        null
                    }
                }
            }
        } catch (e: Throwable) {
            return null
        }
    }

    /**
     * Runs asynchronously; handleNoPlane calls this when its countdown runs out.
     */
    fun startBoxPlacement(arSceneView: ArSceneView) {
        viewModelScope.launch {
            val latestClusters = fetchPointCloud(arSceneView) ?: return@launch
            // State is rechecked after each suspension, since finishing or another transition may
            // happen while the work runs in the background.
            if (!state.isActive()) return@launch
            removeRedundantClustersUseCase.removeRedundantClusters(
                ClusterFilter.RemoveRedundantClustersParams(
                    pointsList, latestClusters, screenDimensions, arSceneView.scene.camera, measurementScale
                )
            )
            if (!state.isActive()) return@launch
            arSceneView.startPointTracking()
            // Plane is copied to a local so the fit uses one non-null value.
            val currentPlane = plane ?: return@launch
            val box = calculateAndDrawBoundingRectangleUseCase.createBoundingRectangle(
                CreateBoundingRectangleUseCase.CreateBoundingRectangleUseCaseParams(
                    pointsList, anchorNode, currentPlane
                )
            )
            // Only a box fitted while the state is still active is stored and announced.
            if (state.isActive() && box != null) {
                boxPose = box
                applyState(MeasurementState.BoxPlaced, arSceneView)
            }
        }
    }

    /**
     * Scale is read after updateScale completes. Above 5, the collected data is discarded and
     * collection restarts, forcing Measuring past applyState's rank rule.
     */
    private fun ArSceneView.startPointTracking() {
        viewModelScope.launch {
            pointTracker.updateScale(
                stateLiveData,
                PointTracker.PointTrackerData(pointsList),
                pointCloudTimestamp
            )
            measurementScale = pointTracker.scale
            if (measurementScale > 5f) {
                resetTracking(this@startPointTracking)
                state = MeasurementState.Measuring
            }
        }
    }

    /**
     * Camera position and anchor handles update on every frame, followed by the tracking-state,
     * light and stability checks. The center hit test then decides between plane detection and
     * another tick of the placement countdown.
     */
    fun onFrameUpdate(arSceneView: ArSceneView) {
        val frame = arSceneView.arFrame ?: return
        val currentCamera = frame.camera
        val pose = currentCamera.pose
        cameraPosition = pose.toVector3()
        updateAnchorPose(frame)
        // Before a plane is known, frames are processed in every state; afterwards, only while the
        // state is active.
        if (!state.isActive() && plane != null) return
        trackingStateHelper.onTrackingStateChanged(currentCamera.trackingState)

        updateLightEstimate(frame.lightEstimate, frame.timestamp)

        // Stability is checked on each frame while the state is BoxPlaced.
        if (state == MeasurementState.BoxPlaced) {
            computeBoxDimensions(frame.timestamp)
        }

        when (frame.camera.trackingState) {
            TrackingState.TRACKING -> {
                val result = arSceneView.hitTestCenter()
                runHitTracking(result, frame.timestamp)
                // A missed hit counts toward placement just like a hit on a feature point.
                if (result == null) {
                    handleNoPlane(arSceneView)
                    return
                } else {
                    updateHitAngle(frame.camera.pose, result)
                    val trackable = result.trackable
                    if (trackable is Plane) {
                        val hitPose = result.hitPose
                        detectPlane(arSceneView, trackable, hitPose)
                    } else if (trackable is Point) {
                        handleNoPlane(arSceneView)
                    }
                }
            }

            TrackingState.PAUSED -> {
                handlePausedTracking(frame)
            }

            TrackingState.STOPPED -> {}
        }
    }

    /**
     * Counts [noPlaneCounter] down on each call; once it drops below one it is reset to 3
     * and [startBoxPlacement] runs.
     */
    fun handleNoPlane(sceneView: ArSceneView) {
        // Starting from 3, three calls lower it to 2, 1 and 0, and the fourth call starts
        // placement and restores 3.
        if (noPlaneCounter < 1) {
            noPlaneCounter = 3
            startBoxPlacement(sceneView)
        } else noPlaneCounter--
    }

    fun detectPlane(sceneView: ArSceneView, trackable: Plane, hitPose: Pose) {
        // Once a plane is held, every further plane hit only ticks the placement countdown; the
        // plane is never replaced here.
        if (plane != null) {
            handleNoPlane(sceneView)
            return
        }
        val p = findPlaneUseCase.findPlane(FindPlaneUseCase.FindPlaneUseCaseParams(sceneView, hitPose,trackable))
        if (p != null) {
            plane = p
            screenDimensions =
                ScreenDimensions(sceneView.width, sceneView.height)
            (sceneView.scene?.findByName("PlaneAnchor") as? AnchorNode)?.let { anchorNode = it }
            applyState(MeasurementState.PlaneDetected, sceneView)
        }
    }


    fun handlePausedTracking(frame: Frame){
        // Tracking failures are reported only after a plane has been found.
        if (frame.camera.trackingState == TrackingState.PAUSED && plane != null) {
            postUiState(ArEvent.TrackingFailureEvent(frame.camera.trackingFailureReason))
        }
    }

    /**
     * Does nothing without a placed box; each call replaces the drag controller and rotation
     * helper.
     */
    fun setupBoxDrag(arSceneView: ArSceneView, showDragArrows: Boolean = true) {
        val node = boxPose ?: return
        // The callback reads boxDragController when it fires, so it reaches the controller created
        // just below.
        val rotationHelper = RotationHelper(node) { boxDragController?.refreshHandles() }
        // Each finished drag re-applies Measured, which posts the box's new dimensions.
        boxDragController = BoxDragController(
            arSceneView = arSceneView,
            boxNode = node,
            anchorNode = anchorNode,
            arRotationHelper = rotationHelper,
            showDragArrows = showDragArrows,
            onDragged = { requestMeasuredState() }
        )
        dragHandler = rotationHelper
    }

    fun postUiState(event: ArEvent) {
        // LiveData.value must be set on the main thread. viewModelScope runs on the main
        // dispatcher, so this can be called from background work.
        viewModelScope.launch { stateLiveData.value = event }
    }

    fun applyState(newState: MeasurementState, sceneView: ArSceneView? = null) {
        // Equal ranks pass, so re-applying Measured after a drag posts fresh dimensions.
        if (newState.rank() < state.rank()) return
        state = newState
        when (newState) {
            MeasurementState.PlaneDetected -> postUiState(ArEvent.PlaneDetectedEvent)
            // These states post only when a box exists. BoxPlaced posts BoxPlacedEvent, and the
            // rest post BoxMeasuredEvent, with height from the height offset, length from the long
            // edge and width from the short edge.
            MeasurementState.BoxPlaced, MeasurementState.DetectingPlane, MeasurementState.Measuring, MeasurementState.Measured -> {
                val box = boxPose
                if (box != null) {
                    val info = box.edgeInfo
                    val dims = Dimensions(
                        height = box.computeHeightOffset().toCentiUnits(),
                        length = info.longEdgeLength.toCentiUnits(),
                        width = info.shortEdgeLength.toCentiUnits()
                    )
                    when (newState) {
                        MeasurementState.BoxPlaced -> postUiState(ArEvent.BoxPlacedEvent)
                        else -> postUiState(ArEvent.BoxMeasuredEvent(dims))
                    }
                }
            }
        }
        // The scene is refreshed only when a view is passed; requestMeasuredState passes none.
        sceneView?.updateSceneState()
    }

    fun setBoxStabilityThresholds(maxDimensionChangeInCm: Int, secondsToCheckStabilityInSeconds: Int) {
        boxStabilityTracker.setThresholds(maxDimensionChangeInCm, secondsToCheckStabilityInSeconds)
    }

    private fun ArSceneView.updateSceneState() {
        viewModelScope.launch(mainDispatcher) {
            PointCloudNode.updatePointCloud(
                arSceneView = this@updateSceneState,
                clusters = pointsList,
                newTimeStamp = arFrame?.timestamp?:0L,
                dispatcher = dispatcher,
                mainDispatcher = mainDispatcher
            )
        }
    }

    private fun updateHitAngle(cameraPose: Pose, hitResult: HitResult) {
        hitAngle = hitResult.hitPose.distanceBetween(cameraPose)
    }

    /**
     * Runs on the background dispatcher, where boxPose may change mid-run, so it is read through
     * safe calls each time with zero defaults. Without a box, the stability tracker is reset.
     */
    private fun computeBoxDimensions(timeStamp: Long) {
        viewModelScope.launch(dispatcher) {
            if (boxPose != null) {
                val dimensions = Dimensions(
                    height = boxPose?.computeHeightOffset()?.toCentiUnits().orZero(),
                    length = boxPose?.edgeInfo?.longEdgeLength?.toCentiUnits().orZero(),
                    width = boxPose?.edgeInfo?.shortEdgeLength?.toCentiUnits().orZero()
                )
                boxStabilityTracker.processBoxStability(
                    stateLiveData,
                    BoxStabilityTracker.BoxStabilityData(dimensions,plane),
                    timeStamp
                )
            } else {
                boxStabilityTracker.reset()
            }
        }
    }

    private fun updateAnchorPose(frame: Frame) {
        // Handle updates apply only once an anchor exists and the state counts as placed.
        if (!::anchorNode.isInitialized || !state.isPlaced()) return
        val camera = frame.camera
        val cameraPose = camera.pose
        val cameraVector = cameraPose.toVector3()
        val closestCorner = anchorNode.findClosestChild(cameraVector) ?: return
        // The nearest corner gets the active style on every frame, but handles refresh only when a
        // different corner becomes nearest.
        closestCorner.applyActiveStyle()
        if (lastBoxPose == closestCorner) return
        lastBoxPose = closestCorner
        boxDragController?.refreshHandles()
    }

    /**
     * Hit results, nulls included, go to the failure tracker on the background dispatcher,
     * together with the current clusters and plane.
     */
    private fun runHitTracking(hitResult: HitResult?, timestamp: Long) {
        viewModelScope.launch(dispatcher) {
            hitTracker.processHitFailure(
                stateLiveData,
                HitFailureTracker.HitFailureTrackerData(hitResult,pointsList,plane), timestamp
            )
        }
    }

    /**
     * Light estimates go with the plane to the light tracker off the main thread, and the tracker
     * reports through stateLiveData.
     */
    private fun updateLightEstimate(lightEstimate: LightEstimate, timeStamp: Long) {
        viewModelScope.launch(dispatcher) {
            lightTracker.updateLight(
                stateLiveData,
                LightTracker.LightTrackerData(lightEstimate,plane),
                timeStamp
            )
        }
    }
}
