package app.meal.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object MealCardSlots {
    /**
     * Both values are built once with the object.
     */
    val placeholderSlot: @Composable (Modifier) -> Unit = { modifier -> PlaceholderSlot(modifier) }

    /**
     * ContentSlot draws the same placeholder image as PlaceholderSlot.
     */
    val contentSlot: @Composable (Modifier) -> Unit = { modifier -> ContentSlot(modifier) }
}
