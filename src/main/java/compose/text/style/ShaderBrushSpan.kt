package compose.text.style

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.ShaderBrush
import geometry.Size2
import painter.applyAlpha
import state.ComposeStateHelper
import state.MutableState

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
    private val sizeState: MutableState<Size2> = ComposeStateHelper.mutableStateOf(Size2.Unspecified)
    var size: Size2
        get() = sizeState.value
        set(value) {
            sizeState.value = value
        }

    // No shader until a specified, non-empty size is known
    private val shaderState = ComposeStateHelper.derivedStateOf {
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
