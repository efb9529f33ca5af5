/*
 * Scales a color string's alpha by a factor and reformats the result as #AARRGGBB hex.
 */
package app.flow2

import android.graphics.Color
import kotlin.math.roundToInt

fun withAlpha(color: String, alpha: Float) = Color.parseColor(color).let {
  // Example: #FF000000 with alpha 0.5 gives 127.5, which rounds to 128, producing #80000000.
  String.format("#%08X", Color.argb((Color.alpha(it) * alpha).roundToInt(), Color.red(it), Color.green(it), Color.blue(it)))
}
