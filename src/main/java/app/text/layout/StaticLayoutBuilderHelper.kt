/*
 * Forwards the fallback line spacing flag to a StaticLayout.Builder through a single static call.
 */
package app.text.layout

import android.text.StaticLayout

internal object StaticLayoutBuilderHelper {
    @JvmStatic
    internal fun setLineSpacingFallbacks(
        builder: StaticLayout.Builder,
        useFallbackLineSpacing: Boolean
    ) {
        builder.setUseLineSpacingFromFallbacks(useFallbackLineSpacing)
    }
}
