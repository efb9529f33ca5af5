/*
 * One row of meal entries, which may mix items and placeholders.
 */
package app.flight

data class MealRowUIModel(
        val mealItemUIModels: List<MealItemModel>
)
