/*
 * Draws the inherited text layout rotated a quarter turn and measures with width and height
 * swapped, so the text runs vertically. Bottom vertical gravity picks counter-clockwise drawing
 * and becomes top gravity; any other gravity draws clockwise.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity

class PGSVerticalTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : PGSTextView(context, attrs, defStyle) {

    private val rotatedClockwise: Boolean

    init {
        if (Gravity.isVertical(gravity) && gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM) {
            gravity = gravity and Gravity.HORIZONTAL_GRAVITY_MASK or Gravity.TOP
            rotatedClockwise = false
        } else {
            rotatedClockwise = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        val textPaint = paint
        textPaint.color = currentTextColor
        textPaint.drawableState = drawableState
        canvas.save()
        if (rotatedClockwise) {
            // Moving the origin to the right edge before rotating by 90 keeps the rotated text
            // inside the view; the other branch starts from the bottom edge.
            canvas.translate(width.toFloat(), 0f)
            canvas.rotate(90f)
        } else {
            canvas.translate(0f, height.toFloat())
            canvas.rotate(-90f)
        }
        canvas.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
        // Only the text layout is drawn; the superclass onDraw is not called.
        layout.draw(canvas)
        canvas.restore()
    }

    // Measured with swapped dimensions since the text is drawn rotated.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }
}
