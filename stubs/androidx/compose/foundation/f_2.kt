// Stands in for androidx.compose.foundation.BackgroundKt, renamed f_2 by the original build. The
// color comes as a Color or as its packed Long value.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object f_2 {
    /** background(color, shape) */
    @JvmStatic
    fun c(modifier: Modifier?, color: Any, shape: Shape?): Modifier =
        modifier.orEmpty().background(color(color), shape ?: RectangleShape)

    /** background(color, shape)$default: bit 2 of mask takes RectangleShape. */
    @JvmStatic
    fun d(modifier: Modifier?, color: Any, shape: Shape?, mask: Int, unused: Any?): Modifier =
        modifier.orEmpty().background(color(color), if (mask and 2 != 0 || shape == null) RectangleShape else shape)

    private fun color(value: Any): Color = value as? Color ?: Color((value as Number).toLong().toULong())

    /** A null modifier (an argument the caller left at its default) is the empty Modifier. */
    private fun Modifier?.orEmpty(): Modifier = this ?: Modifier
}
