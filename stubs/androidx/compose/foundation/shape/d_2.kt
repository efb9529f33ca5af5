// Stands in for androidx.compose.foundation.shape.RoundedCornerShapeKt, renamed d_2 by the original
// build.
package androidx.compose.foundation.shape

import androidx.compose.ui.unit.Dp

object d_2 {
    /** RoundedCornerShape(size) */
    @JvmStatic
    fun c(size: Dp): RoundedCornerShape = RoundedCornerShape(size)

    /** getCircleShape */
    @JvmStatic
    fun f(): RoundedCornerShape = CircleShape
}
