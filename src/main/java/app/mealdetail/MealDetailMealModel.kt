package app.mealdetail

import app.model3.TranslatableString
import app.model3.FareAmount

/**
 * Every field has a default, so an empty model needs no arguments.
 */
data class MealDetailMealModel(
    val code: String = "",
    val name: TranslatableString = TranslatableString(),
    val description: TranslatableString = TranslatableString(),
    val price: FareAmount = FareAmount(),
    val imageCode: String = "",
    val addedCount: Int = 0,
    val isFreeMeal: Boolean = false,
)
