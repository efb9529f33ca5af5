package app.mealdetail

import model.BundleText
import app.model3.Fare

/**
 * Every field has a default, so an empty model needs no arguments.
 */
data class MealDetailModalMealModel(
    val code: String = "",
    val name: BundleText = BundleText(),
    val description: BundleText = BundleText(),
    val price: Fare = Fare(),
    val imageCode: String = "",
    val addedCount: Int = 0,
    val isFreeMeal: Boolean = false,
)
