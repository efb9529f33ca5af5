package compose.text.style

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.geometry.Size as Size2
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import kotlin.math.roundToInt
import androidx.compose.runtime.MutableState

/**
 * Span that updates a text's shader and propagates the [alpha] parameter when invoked.
 */
internal class ShaderBrushSpan(
    val shaderBrush: ShaderBrush,
    private val alpha: Float,
) : CharacterStyle(),
    UpdateAppearance {
    /**
     * Size is kept in snapshot state, so the derived shader is rebuilt only when the size changes
     * and is reused between draws.
     */
    private val sizeState: MutableState<Size2> = mutableStateOf(Size2.Unspecified)
    var size: Size2
        get() = sizeState.value
        set(value) {
            sizeState.value = value
        }

    // No shader until a specified, non-empty size is known
    private val shaderState = derivedStateOf {
        if (size == Size2.Unspecified || size.isEmpty()) {
            null
        } else {
            shaderBrush.createShader(size)
        }
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.applyAlpha(alpha)
        // A null shader removes any shader, so the paint's own colour is used.
        textPaint.setShader(shaderState.value)
    }
}

/**
 * Sets the paint's alpha from a 0..1 fraction; NaN leaves the paint as it is.
 */
private fun TextPaint.applyAlpha(alpha: Float) {
    if (!alpha.isNaN()) {
        this.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
    }
}
