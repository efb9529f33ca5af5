package painter

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.LayoutDirection

/**
 * Draws content into a [DrawScope] with a given size, alpha and [ColorFilter].
 * Alpha and color filter that an implementation does not apply itself are applied
 * through a layer drawn with [paint].
 */
abstract class Painter {

    private var usingLayer: Boolean = false
    private var colorFilter: ColorFilter? = null
    private var alpha: Float = 1.0f
    private var layoutDirection = LayoutDirection.Ltr

    /**
     * Paint used for the layer. If [usingLayer] is true, a layer is saved with this Paint
     * before the content is drawn; otherwise the content is drawn directly into the DrawScope.
     */
    private var paint: Paint? = null

    /**
     * The intrinsic size of the painter.
     */
    abstract val intrinsicSize: Size

    /**
     * Draws the content of this painter through [onDraw].
     */
    val drawLambda: (DrawScope.() -> Unit) = { onDraw() }

    /**
     * Draws this painter into [drawScope] with the given [size], [alpha] and [colorFilter].
     * The drawing area is inset on the right and bottom to the given size.
     */
    fun draw(drawScope: DrawScope, size: Size, alpha: Float, colorFilter: ColorFilter?) {
        setAlpha(alpha)
        setColorFilter(colorFilter)
        setLayoutDirection(drawScope.layoutDirection)

        // Shrinks the drawing area on the right and bottom to the requested size. For example, a
        // 100x80 scope drawing at size 60x50 insets 40 on the right and 30 at the bottom.
        val tW = drawScope.size.width - size.width
        val tH = drawScope.size.height - size.height
        drawScope.drawContext.transform.inset(0.0f, 0.0f, tW, tH)

        // Zero alpha or an empty size draws nothing, but the inset must still be undone before
        // returning or the caller's transform stays shrunk.
        if (!(alpha > 0.0f && size.width > 0.0f && size.height > 0.0f)) {
            drawScope.drawContext.transform.inset(-0.0f, -0.0f, -tW, -tH)
            return
        }

        if (usingLayer) {
            val rect = Rect(Offset.Zero, Size(size.width, size.height))
            val canvas = drawScope.drawContext.canvas
            val paint = getPaint()

            try {
                // The layer covers only the painted rect. restore runs in finally so the canvas
                // save count stays balanced even if onDraw throws.
                canvas.saveLayer(rect, paint)
                drawScope.onDraw()
            } finally {
                canvas.restore()
            }
        } else {
            drawScope.onDraw()
        }

        drawScope.drawContext.transform.inset(-0.0f, -0.0f, -tW, -tH)
    }


    /**
     * Sets the alpha. If the implementation does not apply it, it is applied through the layer paint.
     */

    fun setAlpha(value: Float) {
        // applyAlpha returning false means the implementation leaves alpha to the layer paint.
        // Full opacity turns the layer off, and any other value turns it on.
        if (alpha != value) {
            if (!applyAlpha(value)) {
                if (value == 1.0f) {
                    paint?.alpha = value
                    usingLayer = false
                } else {
                    getPaint().alpha = value
                    usingLayer = true
                }
            }
            alpha = value
        }
    }

    /**
     * Sets the color filter. If the implementation does not apply it, it is applied through the
     * layer paint; a null filter stops using the layer.
     */

    fun setColorFilter(colorFilter: ColorFilter?) {
        // Only a changed filter is processed. applyColorFilter returning false hands the filter to
        // the layer paint instead.
        if (this.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    paint?.colorFilter = null
                    usingLayer = false
                } else {
                    getPaint().colorFilter = colorFilter
                    usingLayer = true
                }
            }
            this.colorFilter = colorFilter
        }
    }

    /**
     * Sets the layout direction and passes it to [applyLayoutDirection] when it changes.
     */

    fun setLayoutDirection(layoutDirection: LayoutDirection) {
        if (this.layoutDirection != layoutDirection) {
            applyLayoutDirection(layoutDirection)
            this.layoutDirection = layoutDirection
        }
    }

    abstract fun DrawScope.onDraw()

    fun getPaint(): Paint {
        // Created on first need and reused by every later call.
        return paint ?: androidx.compose.ui.graphics.Paint().also { paint = it }
    }

    /**
     * Returns true when the implementation applies alpha itself, so no layer is needed for it.
     */
    abstract fun applyAlpha(alpha: Float): Boolean

    abstract fun applyColorFilter(colorFilter: ColorFilter?): Boolean

    open fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean = false

}
