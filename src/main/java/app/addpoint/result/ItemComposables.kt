/*
 * Provides one composable lambda for a lazy list item, built with composableLambdaInstance around
 * the ItemContent function object.
 */
package app.addpoint.result

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.e0_2
import androidx.compose.runtime.Composer
import app.theme.ColorPalette
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ItemComposables {
    val content = composableLambdaInstance(1561196419, false, ItemContent)

    object ItemContent : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
            // Skip when nothing changed and the composer allows skipping
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Otherwise recomposes by calling e0_2.b, passing ColorPalette.silver and the
                // current composer.
                e0_2.b(
                    null, 0.0f, ColorPalette.silver, composer, 384, 3)
            }
        }
    }
}
