/*
 * Draws the meal placeholder image with the caller's modifier; invoking the object as a function
 * delegates to render.
 */
package app.meal.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Same output as PlaceholderSlot.
 */
object ContentSlot {
    @Composable
    fun render(modifier: Modifier) {
        placeholderImage(modifier)
    }

    @Composable
    operator fun invoke(modifier: Modifier) {
        render(modifier)
    }
}
