/*
 * Holds one shared composable lambda that draws a cream-coloured horizontal divider, for use as an
 * item in lazy lists.
 */
package app.compose.singletons

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import app.theme.ColorPalette

internal object ItemComposableSingletons {
    // Divider item of a lazy list
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            color = ColorPalette.cream
        )
    }
}
