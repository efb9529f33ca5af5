/*
 * Models a text foreground as a color, a shader brush with its alpha, or Unspecified, and merges
 * two of these with brushes taking priority. fromColor and fromBrush map Compose values onto these
 * cases.
 */
package app.text.style

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor

internal sealed interface TextForegroundStyle {
    fun merge(other: TextForegroundStyle): TextForegroundStyle {
        val isOtherBrush = other is BrushForegroundStyle
        val isThisBrush = this is BrushForegroundStyle
        return when {
            // Two brush styles: keep the other brush, fall back to this alpha when it is unset.
            isOtherBrush && isThisBrush -> BrushForegroundStyle(
                (other as BrushForegroundStyle).value,
                other.alpha.takeOrElse { this.alpha }
            )

            isOtherBrush && !isThisBrush -> other

            // A brush on this side beats a color or Unspecified on the other, so a later color
            // never replaces a brush.
            !isOtherBrush && isThisBrush -> this

            else -> other.takeOrElse { this }
        }
    }

    val alpha: Float

    val color: Color

    val brush: Brush?

    fun takeOrElse(block: () -> TextForegroundStyle): TextForegroundStyle =
        if (this != Unspecified) this else block()

    object Unspecified : TextForegroundStyle {
        override val alpha: Float
            get() = Float.NaN

        override val color: Color
            get() = Color.Unspecified

        override val brush: Brush?
            get() = null
    }

    companion object {
        /**
         * Color.Unspecified maps to the Unspecified style, so takeOrElse treats it as unset during
         * merge.
         */
        fun fromColor(color: Color): TextForegroundStyle =
            if (color != Color.Unspecified) ColorForegroundStyle(color) else Unspecified

        /**
         * A SolidColor becomes a color style with the alpha applied through modulate, so only a
         * ShaderBrush keeps a separate alpha. A null brush gives Unspecified.
         */
        fun fromBrush(brush: Brush?, alpha: Float): TextForegroundStyle = when (brush) {
            null -> Unspecified
            is SolidColor -> fromColor(modulate(brush.value, alpha))
            is ShaderBrush -> BrushForegroundStyle(brush, alpha)
        }
    }
}
