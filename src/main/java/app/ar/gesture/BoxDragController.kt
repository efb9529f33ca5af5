/*
 * Turns touch events on the AR scene view into edits of a bounding box's corner list. A
 * single-finger touch near a length label selects that label's edge. Moving the finger then either
 * shifts that edge horizontally across its direction or moves every corner vertically. Moving with
 * more than one finger rotates the box through the rotation helper instead. Selection state (label
 * position, axis, bounds, drag mode) is set on ACTION_DOWN through selectNodeAt and selectNode,
 * and endDrag clears the drag flags. After each applied drag, the box is refreshed, the label
 * handles are rebuilt around the corner nearest the camera, and the callback runs.
 */
package app.ar.gesture

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import bradadex.copyWith
import bradadex.distance3d
import bradadex.findClosestChild
import bradadex.findMatchingBoxes
import bradadex.isNear
import bradadex.multiplyComponents
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.math.Vector3
import app.ar.measure.BoundingBoxLineNode
import app.ar.measure.BoundingBoxNode
import app.ar.measure.CornerPointNode
import app.ar.measure.LengthLabelNode

/**
 * Controls manual dragging of a bounding box within the AR scene.
 * Handles translation and rotation gestures.
 */
class BoxDragController(
    private val arSceneView: ArSceneView,
    private val boxNode: BoundingBoxNode?,
    private val anchorNode: AnchorNode,
    private val arRotationHelper: RotationHelper?,
    private val showDragArrows: Boolean,
    private val onDragged: (() -> Unit)?
) {

    /**
     * Screen-space pick radius in pixels, equal to 100 density-independent units; for example, 300
     * px at density 3.
     */
    private val selectionRadius = 100f * getDisplayDensity()
    private val upVector = Vector3.up()

    /**
     * Zero means no hit point yet. onTouchMove only stores the first projected point here rather
     * than dragging, and endDrag resets it to zero.
     */
    private var lastHitPoint: Vector3 = Vector3.zero()
    private var selectedPosition: Vector3 = Vector3.zero()
    private var forwardAxis: Vector3 = Vector3.zero()
    private var cameraPosition: Vector3 = Vector3.zero()
    /**
     * Start and end points of the selected label's line, which refreshHandles uses to find the
     * same edge again after the labels are recreated.
     */
    private var selectedBounds = Vector3.zero() to Vector3.zero()

    private var lastPointerX = 0f
    private var dragging = false
    private var vertical = false
    private var pinching = false

    init {
        installTouchListener()
        refreshHandles()
        if (!showDragArrows) hideDragArrows()
    }

    private fun getDisplayDensity(): Float =
        arSceneView.context.resources.displayMetrics.density

    private companion object {
        /**
         * A second pointer switches to pinch mode and ends any drag, so later moves rotate instead
         * of translating. It always returns true, so every event is consumed.
         */
        fun handleTouch(
            controller: BoxDragController,
            v: View?,
            event: MotionEvent
        ): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    controller.selectNodeAt(event)
                    controller.pinching = false
                }

                MotionEvent.ACTION_POINTER_DOWN -> {
                    controller.pinching = true
                    controller.endDrag()
                }

                MotionEvent.ACTION_POINTER_UP -> {
                    // During ACTION_POINTER_UP, pointerCount still includes the lifting finger, so
                    // 2 means one finger stays down. Pinching remains true until ACTION_UP.
                    if (event.pointerCount == 2) controller.endDrag()
                }

                MotionEvent.ACTION_MOVE -> {
                    if (controller.pinching) controller.onTwoFingerMove(event)
                    else controller.onTouchMove(event)
                }

                MotionEvent.ACTION_UP -> {
                    controller.pinching = false
                    controller.endDrag()
                }
            }
            return true
        }
    }



    @SuppressLint("ClickableViewAccessibility")
    private fun installTouchListener() {
        // The listener is attached only when drag arrows are shown. Otherwise any existing
        // listener is cleared, which leaves the box without gesture control.
        if (showDragArrows) {
            arSceneView.setOnTouchListener { v, event ->
                handleTouch(this, v, event)
            }
        } else {
            arSceneView.setOnTouchListener(null)
        }
    }


    private fun onTwoFingerMove(event: MotionEvent) {
        // Mean x coordinate across all current pointers.
        val avgX = event.pointerCount.let { count -> (0 until count).map { event.getX(it) }.average().toFloat() }

        // Zero means there is no previous sample, because endDrag resets it. For example, an
        // average moving from 200 to 240 passes 20 to rotateBox, which turns it into 0.2 radians.
        if (lastPointerX > 0f) {
            arRotationHelper?.rotateBox((avgX - lastPointerX) * 0.5f)
        }
        lastPointerX = avgX
    }

    private fun onTouchMove(event: MotionEvent) {
        if (!dragging) return
        val current = projectTouchToPlane(event)

        // The first move after a selection only seeds the reference point.
        if (lastHitPoint == Vector3.zero()) {
            lastHitPoint = current
            return
        }

        val delta = computeDelta(current)
        // Deltas of length 0.005 or less are ignored without advancing lastHitPoint, so small
        // moves add up until they pass the threshold.
        if (delta.length() > 0.005f) {
            applyDrag(delta)
            boxNode?.refreshDimensions()
            boxNode?.updateBox()
            refreshHandles()
            onDragged?.invoke()
            lastHitPoint = current
        }
    }

    private fun projectTouchToPlane(event: MotionEvent): Vector3 {
        val ray = arSceneView.scene.camera.screenPointToRay(event.x, event.y)
        // Takes the point one unit along the touch ray and offsets it along the horizontal part of
        // the label's direction, scaled by the selected label's local z.
        val flatNormal = forwardAxis.let { Vector3(it.x, 0f, it.z).normalized() }
        return Vector3.add(ray.getPoint(1f), flatNormal.scaled(selectedPosition.z))
    }

    private fun computeDelta(newPoint: Vector3): Vector3 =
        Vector3.subtract(newPoint, lastHitPoint)

    private fun applyDrag(delta: Vector3) {
        if (!dragging) return
        if (vertical) dragVertical(delta)
        else dragHorizontal(delta)
    }

    private fun dragHorizontal(delta: Vector3) {
        // The label's direction rotated 90 degrees in the x-z plane. Projecting delta onto it
        // keeps only the motion across the edge.
        val tangent = Vector3(forwardAxis.z, 0f, -forwardAxis.x)
        val projected = Vector3.dot(delta, tangent).let { Vector3(tangent.x * it, 0f, tangent.z * it) }

        // Each pair of consecutive corners, wrapping from last to first, forms an edge. The edge
        // whose midpoint is near the selected label moves both of its corners; with four corners
        // and i = 3, corners 3 and 0 move.
        boxNode?.nodeList?.let { nodes ->
            nodes.forEachIndexed { i, start ->
                val end = nodes[(i + 1) % nodes.size]
                val midpoint = Vector3.add(start, end).scaled(0.5f)
                if (selectedPosition.isNear(midpoint)) {
                    val updated = nodes.mapIndexed { index, node ->
                        if (index == i || index == (i + 1) % nodes.size)
                            Vector3.add(node, projected)
                        else node
                    }
                    boxNode.nodeList = updated
                }
            }
        }
    }

    private fun dragVertical(delta: Vector3) {
        // Keeps only the vertical part of delta. Every corner gets the same y shift, so the box
        // rises or drops without changing shape.
        val axis = delta.multiplyComponents(upVector)
        boxNode?.nodeList?.let { boxNode.nodeList = it.map { v -> v.copyWith(y = v.y + axis.y) } }
    }

    fun updateCameraPose(cameraPose: Vector3) {
        // Caches the camera's world position for refreshHandles, which picks the corner closest to
        // it. The argument is passed only to the label update.
        cameraPosition = arSceneView.scene.camera.worldPosition
        LengthLabelNode.updateAll(cameraPose, anchorNode)
    }


    private fun selectNodeAt(event: MotionEvent) {
        val labelNodes = anchorNode.children.filterIsInstance<LengthLabelNode>()
        // Compares screen positions on x and y only, because the touch point copies the label's
        // screen z.
        val candidates = labelNodes.filter {
            val screen = arSceneView.scene.camera.worldToScreenPoint(it.worldPosition)
            val dist = screen.distance3d(Vector3(event.x, event.y, screen.z))
            dist <= selectionRadius
        }

        val target = candidates.minByOrNull {
            val screen = arSceneView.scene.camera.worldToScreenPoint(it.worldPosition)
            screen.distance3d(Vector3(event.x, event.y, screen.z))
        }
        // When no label is within the radius, dragging stays false and move events are ignored.
        target?.let {
            dragging = true
            selectNode(it)
        }
    }

    private fun endDrag() {
        dragging = false
        lastHitPoint = Vector3.zero()
        lastPointerX = 0f
    }

    private fun hideDragArrows() {
        LengthLabelNode.removeAll(anchorNode)
    }

    private fun selectNode(node: LengthLabelNode) {
        selectedPosition = node.localPosition
        selectedBounds = node.lineNode.startPoint to node.lineNode.endPoint
        forwardAxis = node.direction
        // A slanted line puts the drag into vertical mode.
        vertical = node.lineNode.isSlanted()
    }

    fun refreshHandles() {
        // Rebuilds the handles from scratch, creating one label for each box line matched to the
        // corner nearest the camera.
        LengthLabelNode.removeAll(anchorNode)
        val cornerNode: CornerPointNode? = anchorNode.findClosestChild(cameraPosition)
        cornerNode?.let { corner ->
            corner.applyActiveStyle()
            val boxLines = anchorNode.findMatchingBoxes(corner)

            var activeLine: BoundingBoxLineNode? = null
            // During a drag, the recreated label on the same line is selected again, so the
            // selected position and axis follow the moved edge.
            if (dragging) {
                activeLine = boxLines.firstOrNull {
                    it.startPoint.isNear(selectedBounds.first) &&
                            it.endPoint.isNear(selectedBounds.second)
                }
            }
            boxLines.forEachIndexed { i, line ->
                line.applyHighlightShape()
                val label = LengthLabelNode(anchorNode, i, cameraPosition, line)
                if (line == activeLine) selectNode(label)
            }
        }
    }
}
