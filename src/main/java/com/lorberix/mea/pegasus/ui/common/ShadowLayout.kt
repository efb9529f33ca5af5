/*
 * A frame layout that draws a blurred, offset copy of its children's shape behind them as a drop
 * shadow. The children are rendered once into an offscreen bitmap whose alpha mask is tinted with
 * the shadow color, blurred by the paint's mask filter and shifted along the shadow angle. The
 * bitmap is rebuilt only after a layout request or detach sets needsRedraw. Geometry setters
 * recompute the offset and set padding on each shadowed border, so the shadow has room inside the
 * view's own bounds.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.renbefen.pegasus.R.styleable as PGSPhoneNumberViewStyleable
import app.util4.orZero
import com.renbefen.pegasus.R
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Offscreen shadow image sized to the measured view; it is recycled and cleared on detach.
     */
    private var shadowBitmap: Bitmap? = null

    private val shadowPaint = ShadowPaint()
    private val shadowBounds = Rect()
    private val shadowCanvas = Canvas()

    /**
     * Any layout request sets this, and a successful bitmap build clears it.
     */
    private var needsRedraw = true

    /**
     * Alpha of shadowColor, kept separately so the shadow bitmap gets the requested transparency
     * while it is drawn to screen opaque.
     */
    private var shadowAlpha = 0
    private var shadowDx = 0.0f
    private var shadowDy = 0.0f

    /** Bitmask of borders for which to apply the shadow */
    var shadowedBorders: Int = BORDER_ALL
        set(value) {
            field = value
            updateShadowGeometry()
        }

    /** Whether the ShadowLayout is rendered with shadow */
    var shadowed = true
        set(value) {
            field = value
            postInvalidate()
        }

    /** The shadow color with alpha channel */
    var shadowColor = ContextCompat.getColor(context, R.color.base)
        set(value) {
            field = value
            shadowAlpha = Color.alpha(value)
            updateShadowGeometry()
        }

    /** The angle at which the shadow should be projected in degrees [0..360] */
    var shadowAngle: Float = 90.0f
        set(value) {
            // Wraps into [0, 360): -90 becomes (-90 + 360) % 360 = 270, and 450 becomes 90.
            field = (value % 360 + 360) % 360
            updateShadowGeometry()
        }

    /** The total width and height of a projected shadow */
    var shadowArea: Float = -1f
        set(value) {
            field = value
            // The offset is reset to the resource default first, and the blur radius takes the
            // rest of the area; each setter then updates the geometry.
            shadowAreaOffset = resources.getDimension(R.dimen.default_shadow_area_offset)
            shadowAreaBlurRadius = value - shadowAreaOffset
        }

    /** The distance the shadow should be projected */
    var shadowAreaOffset: Float = resources.getDimension(R.dimen.default_shadow_area_offset)
        set(value) {
            field = value
            updateShadowGeometry()
        }

    /** Shadow Size Parameter */
    var shadowAreaBlurRadius: Float = resources.getDimension(R.dimen.default_shadow_area_blur_radius)
        set(value) {
            // BlurMaskFilter requires > 0.0 radius
            field = value.coerceAtLeast(0.1f)
            // In the layout editor the blur filter and geometry update are skipped.
            if (isInEditMode) return
            shadowPaint.maskFilter = BlurMaskFilter(field, BlurMaskFilter.Blur.NORMAL)
            updateShadowGeometry()
        }

    init {
        setWillNotDraw(false)
        setLayerType(View.LAYER_TYPE_HARDWARE, shadowPaint)
        // The property initializer does not run the shadowColor setter, so the alpha is taken here
        // before the geometry is set up.
        shadowAlpha = Color.alpha(shadowColor)
        updateShadowGeometry()
        readAttributes(attrs)
    }

    fun readAttributes(attributeSet: AttributeSet?) {
        attributeSet ?: return
        context.obtainStyledAttributes(attributeSet, PGSPhoneNumberViewStyleable.ShadowLayout).apply {
            shadowed = getBoolean(0, true)
            shadowAngle = getFloat(1, 90.0f)
            shadowColor = getColor(5, shadowColor)
            shadowedBorders = getInt(6, BORDER_ALL)
            // A shadowArea attribute overrides the separate blur and offset attributes; without
            // it, each of those falls back to its current value.
            when (val defaultArea = getDimension(2, -1f)) {
                -1f -> {
                    shadowAreaBlurRadius = getDimension(3, shadowAreaBlurRadius)
                    shadowAreaOffset = getDimension(4, shadowAreaOffset)
                }
                else -> shadowArea = defaultArea
            }
            recycle()
        }
    }

    fun buildShadowBitmap() {
        if (!needsRedraw) return
        // With no measured size a 1x1 placeholder is made and needsRedraw stays set, so the next
        // draw tries again.
        if (shadowBounds.width() == 0 || shadowBounds.height() == 0) {
            shadowBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)
            return
        }
        shadowBitmap = Bitmap.createBitmap(shadowBounds.width(), shadowBounds.height(), Bitmap.Config.ARGB_8888)
        shadowCanvas.setBitmap(shadowBitmap)
        // Cleared before drawing the children, so a layout request made during that draw sets it
        // again.
        needsRedraw = false
        super.dispatchDraw(shadowCanvas)
        // Only the children's alpha is kept, so the shadow follows their shape and ignores their
        // colors.
        val shadow = shadowBitmap!!.extractAlpha()
        shadowCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        shadowPaint.color = getShadowColorWithAlpha(false)
        // The mask is drawn shifted by the angle offset with the shadow color at shadowAlpha,
        // through the blurring paint.
        shadowCanvas.drawBitmap(shadow, shadowDx, shadowDy, shadowPaint)
        shadow.recycle()
    }

    fun getShadowColorWithAlpha(opaque: Boolean): Int {
        val alpha = if (opaque) 255 else shadowAlpha
        return Color.argb(alpha, Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor))
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (shadowed) {
            buildShadowBitmap()

            // Full alpha so the bitmap is shown with the transparency already baked into it, not
            // reduced a second time.
            shadowPaint.color = getShadowColorWithAlpha(true)
            if (shadowBitmap?.isRecycled == false) canvas.drawBitmap(shadowBitmap!!, 0f, 0f, shadowPaint)
        }
        super.dispatchDraw(canvas)
    }

    fun updateShadowGeometry() {
        // The angle in degrees becomes radians; at 90 degrees dx is about 0 and dy equals the
        // offset, so the shadow falls downward.
        shadowDx = (shadowAreaOffset * cos((shadowAngle / 180f) * PI)).toFloat()
        shadowDy = (shadowAreaOffset * sin((shadowAngle / 180f) * PI)).toFloat()

        // Both values are truncated before adding: blur 6.5 and offset 3.2 give a padding of 6 + 3
        // = 9 px on each shadowed border.
        val shadowLength = shadowAreaBlurRadius.toInt() + shadowAreaOffset.toInt()
        val left = if (hasBorder(BORDER_LEFT)) shadowLength else null
        val right = if (hasBorder(BORDER_RIGHT)) shadowLength else null
        // In RTL the left and right padding swap, so start and end padding follow the layout
        // direction.
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            setPadding(
                right.orZero(),
                (if (hasBorder(BORDER_TOP)) shadowLength else null).orZero(),
                left.orZero(),
                (if (hasBorder(BORDER_BOTTOM)) shadowLength else null).orZero()
            )
        } else {
            setPadding(
                left.orZero(),
                (if (hasBorder(BORDER_TOP)) shadowLength else null).orZero(),
                right.orZero(),
                (if (hasBorder(BORDER_BOTTOM)) shadowLength else null).orZero()
            )
        }
        requestLayout()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        shadowBitmap?.apply {
            recycle()
            needsRedraw = true
            shadowBitmap = null
        }
    }

    /**
     * True only when every bit of border is set in the mask: with LEFT|TOP = 5,
     * hasBorder(BORDER_RIGHT) gives 5 or 8 = 13, which is not 5, so false.
     */
    fun hasBorder(border: Int): Boolean = (shadowedBorders or border) == shadowedBorders

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // These bounds set the shadow bitmap's size on the next rebuild.
        shadowBounds.set(0, 0, measuredWidth, measuredHeight)
    }

    override fun requestLayout() {
        // Every layout request, including those from the geometry setters, forces the shadow to be
        // rebuilt.
        needsRedraw = true
        super.requestLayout()
    }

    class ShadowPaint : Paint(ANTI_ALIAS_FLAG) {

        init {
            isDither = true
            isFilterBitmap = true
        }
    }

    companion object {
        /**
         * 15 is TOP | BOTTOM | LEFT | RIGHT (1 + 2 + 4 + 8).
         */
        const val BORDER_ALL = 15
        const val BORDER_LEFT = 0x1 shl 2
        const val BORDER_RIGHT = 0x1 shl 3
        private const val BORDER_TOP = 0x1 shl 0
        private const val BORDER_BOTTOM = 0x1 shl 1
    }
}
