/*
 * Decides which button a meal card shows, based on the meal counts already held by a segment's
 * passengers. buildMealItemState totals the selections of this meal and of the other meals in the
 * same free or paid group, then works out whether one more can be added. It returns AddedButton
 * when this meal is already selected, ChangeButton for a free meal when some passenger already
 * holds a free meal, and AddButton otherwise. Every button reports back through onMealCountChange,
 * and both add paths send this card's item with a count of 1.
 */
package app.catering

import app.flight.ButtonModel
import app.flight.MealItemModel.ItemUIModel
import app.flight.RenvaNexPassengerModel
import app.flight.RenvaNexPassengerSelectedMealModel
import app.util4.isPositive

object MealItemMapper {
    fun buildMealItemState(
        mealItem: ItemUIModel,
        passengerState: List<RenvaNexPassengerModel>,
        onMealCountChange: (itemUIModel: ItemUIModel, countValue: Int) -> Unit
    ): ButtonModel {
        val totalGlobalSelectionCount = countMatchingMeals(mealItem, passengerState)
        val remainingCount = countOtherMeals(mealItem, passengerState)

        // Free meals: one more can be added when other free meals are selected, or when this meal
        // has fewer selections than there are passengers. For example, 2 passengers, 1 of this
        // meal and 0 others gives 1 < 2, so it is active. Paid meals: the sum of the mealLimits
        // must exceed all paid selections. For example, limits 2 + 1 = 3 against 1 + 1 = 2 gives
        // active.
        val plusActive =  if (mealItem.isFree) {
            remainingCount.isPositive() || totalGlobalSelectionCount < passengerState.size
        } else {
            passengerState.sumOf { it.mealLimit } > remainingCount + totalGlobalSelectionCount
        }

        return when {
            totalGlobalSelectionCount.isPositive() -> {
                // maxCount is one above the current count only while more can be added. For
                // example, count 2 gives max 3, or 2 when blocked.
                ButtonModel.AddedButton(
                    count = totalGlobalSelectionCount,
                    maxCount = if (plusActive) { totalGlobalSelectionCount.plus(1) } else { totalGlobalSelectionCount },
                    onCountChange = onMealCountChange
                )
            }

            // Reached only when this meal has no selections. The button's model argument is not
            // used; the card's own mealItem is sent.
            hasEligibleItem(mealItem, passengerState) -> ButtonModel.ChangeButton { model ->
                addOneMeal(onMealCountChange, mealItem, model)
            }

            else -> ButtonModel.AddButton(isEnabled = plusActive) { model ->
                addOneMealFromCard(onMealCountChange, mealItem, model)
            }
        }
    }

    private fun addOneMealFromCard(
        onMealCountChange: (itemUIModel: ItemUIModel, countValue: Int) -> Unit,
        mealItem: ItemUIModel,
        model: ItemUIModel
    ) {
        onMealCountChange(mealItem, 1)
    }

    /**
     * Always false for paid meals. For a free meal it is true as soon as any passenger holds any
     * free meal.
     */
    private fun hasEligibleItem(
        mealItem: ItemUIModel,
        passengerState: List<RenvaNexPassengerModel>
    ): Boolean = when {
        mealItem.isFree -> {
            passengerState.any { passenger -> passenger.addedMeals.any { it.isFree } }
        }
        else -> false
    }

    /**
     * Sums the counts of entries matching this meal by both code and free flag, across all
     * passengers.
     */
    private fun countMatchingMeals(
        mealItem: ItemUIModel,
        passengers: List<RenvaNexPassengerModel>
    ): Int = passengers.sumOf {
        it.addedMeals.sumOf { meal -> if (meal.isSameMeal(mealItem)) meal.count else 0 }
    }

    /**
     * Sums the counts of the other meals in the same free or paid group; entries that are the same
     * meal are skipped.
     */
    private fun countOtherMeals(
        mealItem: ItemUIModel,
        passengers: List<RenvaNexPassengerModel>
    ): Int = passengers.sumOf {
        it.addedMeals.sumOf { meal ->
            if (meal.isFree == mealItem.isFree && !meal.isSameMeal(
                    mealItem
                )
            ) meal.count else 0
        }
    }

    private fun addOneMeal(
        onMealCountChange: (itemUIModel: ItemUIModel, countValue: Int) -> Unit,
        mealItem: ItemUIModel,
        model: ItemUIModel
    ) {
        onMealCountChange(mealItem, 1)
    }

    /**
     * Code alone is not enough: the free and paid variants of one code count as different meals.
     */
    private fun RenvaNexPassengerSelectedMealModel.isSameMeal(meal: ItemUIModel): Boolean {
        return (this.code == meal.code) && (this.isFree == meal.isFree)
    }
}
