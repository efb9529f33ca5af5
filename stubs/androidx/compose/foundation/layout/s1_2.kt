// Stands in for androidx.compose.foundation.layout.WindowInsetsPadding_androidKt, renamed s1_2 by the
// original build.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

object s1_2 {
    /** systemBarsPadding */
    @JvmStatic
    fun b(modifier: Modifier?): Modifier = modifier.orEmpty().systemBarsPadding()

    /** A null modifier (an argument the caller left at its default) is the empty Modifier. */
    private fun Modifier?.orEmpty(): Modifier = this ?: Modifier
}
