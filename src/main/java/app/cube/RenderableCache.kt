/*
 * Builds the Sceneform shapes and three text-label renderables for an AR luggage-box scene and
 * keeps each one in a nullable field. preload starts every material and view future at once, and
 * each field is filled when its future completes. Completion order is not fixed, so getters return
 * null until their build is done. A future that fails never runs its thenAccept, so its slot stays
 * null. clear empties every slot, and preload must run again before the renderables can be used.
 */
package app.cube

import android.annotation.SuppressLint
import android.content.Context
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.MaterialFactory
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.rendering.ShapeFactory
import com.google.ar.sceneform.rendering.ViewRenderable
import com.renbefen.pegasus.R.color as ColorIds
import com.renbefen.pegasus.R.layout as LayoutIds

/**
 * Cache of renderables and shapes, filled asynchronously by [preload].
 */
@SuppressLint("StaticFieldLeak")
object RenderableCache {

    private var lineBeam: ModelRenderable? = null
    private var whiteBeam: ModelRenderable? = null
    private var box: ModelRenderable? = null
    private var lineJoint: ModelRenderable? = null
    private var whiteJoint: ModelRenderable? = null
    private var redNode: ModelRenderable? = null
    private var firstInfoView: ViewRenderable? = null
    private var secondInfoView: ViewRenderable? = null
    private var thirdInfoView: ViewRenderable? = null

    private fun buildLineBeam(lineMaterial: Material) {
        // A beam is 0.05 m square in x and y and 1 m long along z, centred on the origin, with
        // shadow casting turned off.
        lineBeam = ShapeFactory.makeCube(
            Vector3(0.05f, 0.05f, 1f), Vector3.zero(), lineMaterial
        ).apply {
            isShadowCaster = false
        }
    }

    fun getLineBeam(): ModelRenderable? {
        return lineBeam
    }

    private fun buildWhiteBeam(whiteMaterial: Material) {
        whiteBeam = ShapeFactory.makeCube(
            Vector3(0.05f, 0.05f, 1f), Vector3.zero(), whiteMaterial
        ).apply {
            isShadowCaster = false
        }
    }

    fun getWhiteBeam(): ModelRenderable? {
        return whiteBeam
    }

    private fun buildBox(lineMaterial: Material) {
        // A one-metre cube, centred on the origin, using the transparent luggage-box material.
        box = ShapeFactory.makeCube(Vector3.one(), Vector3.zero(), lineMaterial).apply {
            isShadowCaster = false
        }
    }

    fun getBox(): ModelRenderable? {
        return box
    }

    private fun buildLineJoint(lineMaterial: Material) {
        // Joints are spheres of radius 0.0025 m at the origin, and their shadow setting is left
        // unchanged.
        lineJoint = ShapeFactory.makeSphere(0.0025f, Vector3.zero(), lineMaterial)
    }

    fun getLineJoint(): ModelRenderable? {
        return lineJoint
    }

    private fun buildWhiteJoint(whiteMaterial: Material) {
        whiteJoint = ShapeFactory.makeSphere(0.0025f, Vector3.zero(), whiteMaterial)
    }

    fun getWhiteJoint(): ModelRenderable? {
        return whiteJoint
    }

    private fun buildRedNode(nodeMaterial: Material) {
        redNode = ShapeFactory.makeCube(Vector3.one().scaled(0.05f), Vector3.zero(), nodeMaterial)
            .apply {
                isShadowCaster = false
            }
    }

    private fun setFirstInfoView(infoText: ViewRenderable) {
        firstInfoView = infoText
    }

    private fun setSecondInfoView(infoText: ViewRenderable) {
        secondInfoView = infoText
    }

    private fun setThirdInfoView(infoText: ViewRenderable) {
        thirdInfoView = infoText
    }

    /**
     * Index 0, 1 or 2 selects a slot, and any other index throws IllegalArgumentException. The !!
     * throws NullPointerException if the chosen view has not finished loading or has been cleared.
     */
    fun getInfoView(index: Int): ViewRenderable =
        (when (index) {
            0 -> firstInfoView
            1 -> secondInfoView
            2 -> thirdInfoView
            else -> throw IllegalArgumentException("Invalid index for info text renderable!")
        })!!

    /**
     * Futures started by an earlier preload that have not finished yet will still write their slot
     * when they complete, even after this call.
     */
    fun clear() {
        lineBeam = null
        whiteBeam = null
        box = null
        lineJoint = null
        whiteJoint = null
        redNode = null
        firstInfoView = null
        secondInfoView = null
        thirdInfoView = null
    }

    // Starts loading every material and view; each result is stored when its future completes.
    fun preload(context: Context) {
        // The line colour is turned into a material twice, so the beam and the joint each get
        // their own material from a separate future.
        MaterialFactory
            .makeOpaqueWithColor(context, Color(context.getColor(ColorIds.luggage_box_line_color)))
            .thenAccept { buildLineBeam(it) }
        MaterialFactory
            .makeOpaqueWithColor(context, Color())
            .thenAccept { buildWhiteBeam(it) }
        MaterialFactory
            .makeTransparentWithColor(context, Color(context.getColor(ColorIds.luggage_box)))
            .thenAccept { buildBox(it) }
        // Full red with zero green and blue, used for redNode.
        MaterialFactory
            .makeOpaqueWithColor(context, Color(1f, 0f, 0f))
            .thenAccept { buildRedNode(it) }
        MaterialFactory
            .makeOpaqueWithColor(context, Color(context.getColor(ColorIds.luggage_box_line_color)))
            .thenAccept { buildLineJoint(it) }
        MaterialFactory
            .makeOpaqueWithColor(context, Color())
            .thenAccept { buildWhiteJoint(it) }

        // Three separate renderables are inflated from the same layout, so each label has its own
        // view and can show its own text.
        ViewRenderable
            .builder()
            .setView(context, LayoutIds.ar_line_length_text_view_layout)
            .build()
            .thenAccept { setFirstInfoView(it) }
        ViewRenderable
            .builder()
            .setView(context, LayoutIds.ar_line_length_text_view_layout)
            .build()
            .thenAccept { setSecondInfoView(it) }
        ViewRenderable
            .builder()
            .setView(context, LayoutIds.ar_line_length_text_view_layout)
            .build()
            .thenAccept { setThirdInfoView(it) }
    }
}
