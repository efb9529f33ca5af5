/*
 * Shows a line's length in centimetres beside a BoundingBoxLineNode, facing a given camera
 * position. Every update reads the line's current endpoints. On a slanted line the label is raised
 * near the upper end and pushed toward the camera. On a level line it sits just below the midpoint
 * and is rolled to run along the line. The companion functions update, highlight or detach every
 * label that is a direct child of an anchor.
 */
package app.ar.measure

import android.view.View
import android.widget.TextView
import app.cube.RenderableCache
import com.renbefen.pegasus.R
import bradadex.copyWith
import bradadex.detachRecursively
import bradadex.distance3d
import bradadex.toCentiUnits
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.ViewRenderable
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class LengthLabelNode(
    anchorNode: AnchorNode,
    private val lineIndex: Int,
    cameraPose: Vector3,
    var lineNode: BoundingBoxLineNode,
) : Node() {

    /**
     * Fixed at construction, so later endpoint changes do not update it, unlike length.
     */
    val direction: Vector3 = Vector3.subtract(
        lineNode.startPoint, lineNode.endPoint
    ).normalized()
    val length: Float
        get() = lineNode.startPoint.distance3d(lineNode.endPoint)

    private var labelView: View? = null
    private var labelText: TextView? = null

    init {
        setEnabled(true)
        setName("LuggageTextNode_$length")
        // The view renderable is chosen by lineIndex, and the text view is looked up only after it
        // is set.
        setRenderable(RenderableCache.getInfoView(lineIndex))
        setLocalScale(Vector3.one().scaled(0.2f))
        setParent(anchorNode)

        updateTransform(cameraPose)

        // If the cached renderable is not a ViewRenderable, both view fields stay null and the
        // text is never set.
        labelView = (renderable as? ViewRenderable)?.view
        labelText = labelView?.findViewById(R.id.arLineLengthTextView)
        labelText?.setText("${length.toCentiUnits()} cm")
    }

    fun placeBelowLine() {
        val base = lineNode.center
        val below = Vector3.add(
            base,
            Vector3.down().scaled(0.035f)
        )
        val upward = Vector3.add(
            below,
            Vector3.up().scaled(0.035f)
        )
        // Places the label 0.035 below the line's midpoint.
        setLocalPosition(below)
    }

    fun applyHighlightBackground() {
        labelText?.setBackgroundResource(
            R.drawable.ar_measurement_info_node_length
        )
    }

    fun placeAboveLine(cameraPose: Vector3) {
        // center builds a new vector, so changing its y below leaves the line untouched.
        val base = lineNode.center

        val tallestEnd = max(lineNode.startPoint.y, lineNode.endPoint.y)
        val shortestEnd = min(lineNode.startPoint.y, lineNode.endPoint.y)
        // Drops from the upper end by a fifth of the height gap; ends at 0.5 and 0.1 give 0.5 -
        // 0.4 * 0.2 = 0.42.
        base.y = tallestEnd - abs(shortestEnd - tallestEnd) * 0.2f

        val offsetDir = Vector3.subtract(cameraPose, base).normalized()
        val lifted = offsetDir.scaled(0.075f)
        // Zeroing y after scaling keeps the push horizontal, so it is shorter than 0.075 when the
        // camera is above or below the label.
        val flattened = lifted.copyWith(y = 0f)
        localPosition = Vector3.add(base, flattened)
    }

    fun orientLabel(cameraPose: Vector3) {
        val dir = Vector3.subtract(
            lineNode.startPoint, lineNode.endPoint
        ).normalized()
        val align = Vector3.subtract(cameraPose, lineNode.center).normalized()
        // Faces the camera, with the label's up axis along the line.
        var facing = Quaternion.lookRotation(align, dir)

        if (!lineNode.isSlanted()) {
            // On a level line, a 270 degree roll about the back axis turns the text to run along
            // the line instead of across it.
            val flip = Quaternion.axisAngle(Vector3.back(), 270f)
            facing = Quaternion.multiply(facing, flip)
        }
        localRotation = facing
    }

    fun updateTransform(cameraPose: Vector3) {
        updatePosition(cameraPose)
        orientLabel(cameraPose)
    }

    fun updatePosition(cameraPose: Vector3) {
        if (lineNode.isSlanted()) {
            placeAboveLine(cameraPose)
        } else {
            placeBelowLine()
        }
    }

    companion object {

        /**
         * Only direct children of the anchor are found; labels nested deeper are skipped.
         */
        fun updateAll(cameraPose: Vector3, anchorNode: AnchorNode) {
            anchorNode.children.filterIsInstance<LengthLabelNode>().forEach {
                it.updateTransform(cameraPose)
            }
        }

        fun highlightAll(anchorNode: AnchorNode) {
            anchorNode.children.filterIsInstance<LengthLabelNode>().forEach {
                it.applyHighlightBackground()
            }
        }

        fun removeAll(anchorNode: AnchorNode) {
            anchorNode.children.filterIsInstance<LengthLabelNode>().forEach {
                it.detachRecursively()
            }
        }
    }
}
