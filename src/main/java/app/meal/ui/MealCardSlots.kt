package app.meal.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object MealCardSlots {
    /**
     * Both values are built once with the object; each cast checks only Function3, not its type
     * arguments.
     */
    @Suppress("UNCHECKED_CAST")
    val placeholderSlot: Function3<Modifier, Composer, Int, Unit> = w0.c_2.c(
        -722057003,
        false,
        PlaceholderSlot,
    ) as Function3<Modifier, Composer, Int, Unit>

    /**
     * ContentSlot draws the same placeholder image as PlaceholderSlot.
     */
    @Suppress("UNCHECKED_CAST")
    val contentSlot: Function3<Modifier, Composer, Int, Unit> = w0.c_2.c(
        357485044,
        false,
        ContentSlot,
    ) as Function3<Modifier, Composer, Int, Unit>
}
