/*
 * Applies a Compose DrawStyle to Android text as a character span by setting fields on the
 * TextPaint. Fill switches the paint to fill mode. A Stroke switches it to stroke mode and copies
 * its width, miter, join, cap and path effect. Any other DrawStyle leaves the paint untouched, as
 * does a null paint.
 */
package compose.text.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

internal class DrawStyleSpan(
    val drawStyle: DrawStyle,
) : CharacterStyle(),
    UpdateAppearance {
    /**
     * Any cap value other than the three named ones falls back to BUTT.
     */
    private fun StrokeCap.toStrokeCap(): Paint.Cap =
        when (this) {
            StrokeCap.Butt -> Paint.Cap.BUTT
            StrokeCap.Round -> Paint.Cap.ROUND
            StrokeCap.Square -> Paint.Cap.SQUARE
            else -> Paint.Cap.BUTT
        }

    /**
     * Any join value other than the three named ones falls back to MITER.
     */
    private fun StrokeJoin.toStrokeJoin(): Paint.Join =
        when (this) {
            StrokeJoin.Miter -> Paint.Join.MITER
            StrokeJoin.Round -> Paint.Join.ROUND
            StrokeJoin.Bevel -> Paint.Join.BEVEL
            else -> Paint.Join.MITER
        }

    override fun updateDrawState(textPaint: TextPaint?) {
        textPaint?.apply {
            when {
                drawStyle == Fill -> {
                    style = Paint.Style.FILL
                }

                drawStyle is Stroke -> {
                    style = Paint.Style.STROKE
                    strokeWidth = drawStyle.width
                    strokeMiter = drawStyle.miter
                    strokeJoin = drawStyle.join.toStrokeJoin()
                    strokeCap = drawStyle.cap.toStrokeCap()
                    // A Stroke without a path effect sets null, which clears any effect already on
                    // the paint.
                    pathEffect = drawStyle.pathEffect?.asAndroidPathEffect()
                }
            }
        }
    }
}
