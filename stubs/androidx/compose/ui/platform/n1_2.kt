// Stands in for androidx.compose.ui.platform.CompositionLocalsKt, renamed n1_2 by the original build.
package androidx.compose.ui.platform

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.unit.Density

object n1_2 {
    /** getLocalClipboardManager */
    @JvmStatic
    fun d(): ProvidableCompositionLocal<ClipboardManager> = LocalClipboardManager

    /** getLocalDensity */
    @JvmStatic
    fun e(): ProvidableCompositionLocal<Density> = LocalDensity
}
