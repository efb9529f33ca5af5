// Stands in for androidx.compose.foundation.layout.SizeKt, renamed g1_2 by the original build. The
// sizes come as Dp, or as a float placeholder where the mask marks the default.
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object g1_2 {
    /** fillMaxHeight$default */
    @JvmStatic
    fun d(modifier: Modifier?, fraction: Float, mask: Int, unused: Any?): Modifier =
        modifier.orEmpty().fillMaxHeight(if (mask and 1 != 0) 1f else fraction)

    /** fillMaxSize$default */
    @JvmStatic
    fun f(modifier: Modifier?, fraction: Float, mask: Int, unused: Any?): Modifier =
        modifier.orEmpty().fillMaxSize(if (mask and 1 != 0) 1f else fraction)

    /** fillMaxWidth */
    @JvmStatic
    fun g(modifier: Modifier?, fraction: Float): Modifier = modifier.orEmpty().fillMaxWidth(fraction)

    /** fillMaxWidth with its default fraction */
    @JvmStatic
    fun h(modifier: Modifier?): Modifier = modifier.orEmpty().fillMaxWidth()

    /** fillMaxWidth$default */
    @JvmStatic
    fun h(modifier: Modifier?, fraction: Float, mask: Int, unused: Any?): Modifier =
        modifier.orEmpty().fillMaxWidth(if (mask and 1 != 0) 1f else fraction)

    /** height */
    @JvmStatic
    fun i(modifier: Modifier?, height: Any): Modifier = modifier.orEmpty().height(dp(height))

    /** size */
    @JvmStatic
    fun l(modifier: Modifier?, size: Any): Modifier = modifier.orEmpty().size(dp(size))

    /** size(width, height) */
    @JvmStatic
    fun m(modifier: Modifier?, width: Any, height: Any): Modifier = modifier.orEmpty().size(dp(width), dp(height))

    /** wrapContentHeight$default */
    @JvmStatic
    fun t(modifier: Modifier?, align: Alignment.Vertical?, unbounded: Boolean, mask: Int, unused: Any?): Modifier =
        modifier.orEmpty().wrapContentHeight(
            if (mask and 1 != 0 || align == null) Alignment.CenterVertically else align,
            if (mask and 2 != 0) false else unbounded,
        )

    private fun dp(value: Any): Dp = value as? Dp ?: Dp((value as Number).toFloat())

    /** A null modifier (an argument the caller left at its default) is the empty Modifier. */
    private fun Modifier?.orEmpty(): Modifier = this ?: Modifier
}
