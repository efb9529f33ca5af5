// Stands in for androidx.compose.ui.unit.Dp's statics (constructor-impl; h_2.b = its Companion),
// renamed h2.h_2 by the original build.
package h2

import androidx.compose.ui.unit.Dp

object h_2 {
    /** constructor-impl */
    @JvmStatic
    fun h(value: Float): Dp = Dp(value)

    object b {
        /** getUnspecified */
        @JvmStatic
        fun c(): Dp = Dp.Unspecified
    }
}
