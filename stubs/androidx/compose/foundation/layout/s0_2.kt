// Stands in for androidx.compose.foundation.layout.PaddingKt, renamed s0_2 by the original build. The
// paddings come as Dp, or as a float placeholder where the mask marks the default (0.dp).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object s0_2 {
    /** PaddingValues(horizontal, vertical)$default */
    @JvmStatic
    fun c(horizontal: Any, vertical: Any, mask: Int, unused: Any?): PaddingValues =
        PaddingValues(dp(horizontal, mask, 1), dp(vertical, mask, 2))

    /** PaddingValues(start, top, end, bottom)$default */
    @JvmStatic
    fun e(start: Any, top: Any, end: Any, bottom: Any, mask: Int, unused: Any?): PaddingValues =
        PaddingValues(dp(start, mask, 1), dp(top, mask, 2), dp(end, mask, 4), dp(bottom, mask, 8))

    /** padding(PaddingValues) */
    @JvmStatic
    fun h(modifier: Modifier?, paddingValues: PaddingValues): Modifier = modifier.orEmpty().padding(paddingValues)

    /** padding(all) */
    @JvmStatic
    fun i(modifier: Modifier?, all: Any): Modifier = modifier.orEmpty().padding(dp(all, 0, 0))

    /** padding(horizontal, vertical) */
    @JvmStatic
    fun j(modifier: Modifier?, horizontal: Any, vertical: Any): Modifier =
        modifier.orEmpty().padding(dp(horizontal, 0, 0), dp(vertical, 0, 0))

    /** padding(horizontal, vertical)$default */
    @JvmStatic
    fun k(modifier: Modifier?, horizontal: Any, vertical: Any, mask: Int, unused: Any?): Modifier =
        modifier.orEmpty().padding(dp(horizontal, mask, 1), dp(vertical, mask, 2))

    /** padding(start, top, end, bottom) */
    @JvmStatic
    fun l(modifier: Modifier?, start: Any, top: Any, end: Any, bottom: Any): Modifier =
        modifier.orEmpty().padding(dp(start, 0, 0), dp(top, 0, 0), dp(end, 0, 0), dp(bottom, 0, 0))

    /** padding(start, top, end, bottom)$default */
    @JvmStatic
    fun m(modifier: Modifier?, start: Any, top: Any, end: Any, bottom: Any, mask: Int, unused: Any?): Modifier =
        modifier.orEmpty().padding(dp(start, mask, 1), dp(top, mask, 2), dp(end, mask, 4), dp(bottom, mask, 8))

    /** The value, or 0.dp where its mask bit is set. */
    private fun dp(value: Any, mask: Int, bit: Int): Dp =
        if (mask and bit != 0) 0.dp else value as? Dp ?: Dp((value as Number).toFloat())

    /** A null modifier (an argument the caller left at its default) is the empty Modifier. */
    private fun Modifier?.orEmpty(): Modifier = this ?: Modifier
}
