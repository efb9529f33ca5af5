// Stands in for androidx.compose.foundation.layout.SizeKt, renamed g1_2 by the original build. The
// sizes come as Dp, or as a float placeholder where the mask marks the default.
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object g1_2 {
    /** fillMaxHeight$default */
    @JvmStatic
    fun d(modifier: Modifier, fraction: Float, mask: Int, unused: Any?): Modifier =
        modifier.fillMaxHeight(if (mask and 1 != 0) 1f else fraction)

    /** fillMaxSize$default */
    @JvmStatic
    fun f(modifier: Modifier, fraction: Float, mask: Int, unused: Any?): Modifier =
        modifier.fillMaxSize(if (mask and 1 != 0) 1f else fraction)

    /** fillMaxWidth */
    @JvmStatic
    fun g(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    /** fillMaxWidth with its default fraction */
    @JvmStatic
    fun h(modifier: Modifier): Modifier = modifier.fillMaxWidth()

    /** fillMaxWidth$default */
    @JvmStatic
    fun h(modifier: Modifier, fraction: Float, mask: Int, unused: Any?): Modifier =
        modifier.fillMaxWidth(if (mask and 1 != 0) 1f else fraction)

    /** height */
    @JvmStatic
    fun i(modifier: Modifier, height: Any): Modifier = modifier.height(dp(height))

    /** size */
    @JvmStatic
    fun l(modifier: Modifier, size: Any): Modifier = modifier.size(dp(size))

    /** size(width, height) */
    @JvmStatic
    fun m(modifier: Modifier, width: Any, height: Any): Modifier = modifier.size(dp(width), dp(height))

    /** wrapContentHeight$default */
    @JvmStatic
    fun t(modifier: Modifier, align: Alignment.Vertical?, unbounded: Boolean, mask: Int, unused: Any?): Modifier =
        modifier.wrapContentHeight(
            if (mask and 1 != 0 || align == null) Alignment.CenterVertically else align,
            if (mask and 2 != 0) false else unbounded,
        )

    private fun dp(value: Any): Dp = value as? Dp ?: Dp((value as Number).toFloat())
}
