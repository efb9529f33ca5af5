package app.meal.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object PlaceholderSlot {
    /**
     * Only the modifier is forwarded, and the given modifier is kept.
     */
    @Composable
    fun render(modifier: Modifier) {
        placeholderImage(modifier)
    }

    @Composable
    operator fun invoke(modifier: Modifier) {
        render(modifier)
    }
}
