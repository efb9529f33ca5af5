/*
 * Groups meal rows with flags for free meals and selection validity.
 */
package app.flight

data class MealGroupUIModel(
        val isFree: Boolean,
        val hasValidSelection: Boolean,
        val mealRowList: List<MealRowUIModel>
)
