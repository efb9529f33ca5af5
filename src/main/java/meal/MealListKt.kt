/*
 * Helpers for editing and querying a passenger's added meals. A meal is identified by its code
 * together with its free-meal flag, so a free and a paid meal with the same code count as
 * different meals. updateMealCount returns a new passenger model and leaves the receiver
 * unchanged.
 */
package meal

import app.mealdetail.MealDetailMealModel
import app.mealdetail.MealDetailPassengerModel
import app.mealdetail.MealDetailSelectionParams
import app.util4.isPositive
import app.util4.orZero

internal fun MealDetailPassengerModel.updateMealCount(mealModel: MealDetailMealModel, newCount: Int): MealDetailPassengerModel {
    val existingMealIndex = addedMeals.indexOfFirst { it.isSameMeal(mealModel) }
    // A count that is not positive removes the matching entry; when nothing matches, the index is
    // -1, the filter drops nothing, and the list is kept as it was.
    val updatedMeals = when {
        // The meal is already added and the count is positive, so only that entry's count changes
        // and the order is kept.
        newCount.isPositive() && existingMealIndex > -1 -> addedMeals.mapIndexed { index, meal ->
            if (index == existingMealIndex) meal.copy(addedCount = newCount) else meal
        }
        // The count is positive for a meal not yet added, so it is appended at the end.
        newCount.isPositive() -> {
            // A newly added free meal replaces any free meal already added
            val mealHasMoreThanOneCountAndIsFreeMeal = addedMeals.filter { !mealModel.isFreeMeal || !it.isFreeMeal }
            mealHasMoreThanOneCountAndIsFreeMeal + MealDetailMealModel(
                code = mealModel.code,
                name = mealModel.name,
                addedCount = newCount,
                isFreeMeal = mealModel.isFreeMeal
            )
        }
        else -> addedMeals.filterIndexed { index, _ -> index != existingMealIndex }
    }
    return copy(addedMeals = updatedMeals)
}

/**
 * Returns the added count of the first matching meal, or 0 when none matches.
 */
internal fun List<MealDetailMealModel>.indexOfMeal(meal: MealDetailMealModel) = firstOrNull {
    it.isSameMeal(meal)
}?.addedCount.orZero()

/**
 * Same lookup over selection params, matching on code and isFree, and 0 when nothing matches.
 */
internal fun List<MealDetailSelectionParams>.indexOfMealCount(meal: MealDetailMealModel) = firstOrNull {
    it.isSameMealCount(meal)
}?.addedCount.orZero()

internal fun MealDetailMealModel.isSameMeal(meal: MealDetailMealModel) = code == meal.code && isFreeMeal == meal.isFreeMeal

private fun MealDetailSelectionParams.isSameMealCount(meal: MealDetailMealModel) = code == meal.code && isFree == meal.isFreeMeal
