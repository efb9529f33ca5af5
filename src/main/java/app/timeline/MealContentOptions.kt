/*
 * Pairs nullable meal names and an add-button flag with a click callback.
 */
package app.timeline

data class MealContentOptions(
    val displayName: String,
    val mealNames: String?,
    val displayAddMealButton: Boolean,
    val onActionButtonClick: () -> Unit
)
