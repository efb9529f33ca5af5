// Stands in for androidx.compose.foundation.shape.RoundedCornerShapeKt, renamed d_2 by the original
// build.
package androidx.compose.foundation.shape

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object d_2 {
    /** RoundedCornerShape(size) */
    @JvmStatic
    fun c(size: Dp): RoundedCornerShape = RoundedCornerShape(size)

    /** RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)$default: masked corners take 0.dp. */
    @JvmStatic
    fun e(topStart: Any, topEnd: Any, bottomEnd: Any, bottomStart: Any, mask: Int, unused: Any?): RoundedCornerShape =
        RoundedCornerShape(dp(topStart, mask, 1), dp(topEnd, mask, 2), dp(bottomEnd, mask, 4), dp(bottomStart, mask, 8))

    /** getCircleShape */
    @JvmStatic
    fun f(): RoundedCornerShape = CircleShape

    private fun dp(value: Any, mask: Int, bit: Int): Dp =
        if (mask and bit != 0) 0.dp else value as? Dp ?: Dp((value as Number).toFloat())
}
