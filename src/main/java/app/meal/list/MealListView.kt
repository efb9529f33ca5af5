package app.meal.list

/**
 * Receives the clicks on a meal row: the add button picks the meal at once where it can, and the
 * row opens the meal's passenger selection.
 */
interface MealListView {
    fun onMealClicked(uiModel: CateringMeal)

    fun openRenvaNex(uiModel: CateringMeal)
}
