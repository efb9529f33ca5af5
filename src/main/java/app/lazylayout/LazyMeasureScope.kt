/*
 * Adds per-index item measuring to MeasureScope and gives pixel-to-unit conversions based on
 * density.
 */
package app.lazylayout

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

internal interface LazyMeasureScope : MeasureScope {
    fun measureItem(index: Int, constraints: Constraints): List<Placeable>
    /**
     * Example: at density 2 and fontScale 1.5, 30 px gives 10 sp.
     */
    override fun Int.toSp(): TextUnit = (this / (fontScale * density)).sp
    override fun Int.toDp(): Dp = Dp(this / density)
}
