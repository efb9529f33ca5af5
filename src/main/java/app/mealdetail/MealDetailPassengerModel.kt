/*
 * Models one passenger's meal choices. A composable getter builds one display line per added meal
 * from its localized name and a suffix.
 */
package app.mealdetail

import androidx.compose.runtime.Composable
import animation.formatWithPreviewFallback
import app.localization.localize
import com.renbefen.pegasus.R

data class MealDetailPassengerModel(
    val id: String,
    val nameSurname: String,
    val mealLimit: Int,
    val addedMeals: List<MealDetailMealModel>,
    val buttonType: ButtonType?,
) {
    val addedMealsTextList: List<String>
        @Composable
        get() = addedMeals.map { meal ->
            val mealNameText = meal.name.localize()

            // The free check wins over the count. A free meal added 3 times shows only the free
            // label, and a paid meal with count 1 shows just its name.
            val mealCountText = when {
                meal.isFreeMeal -> " ${formatWithPreviewFallback(R.string.ssr_meal_selectedFreeMeal_label)}"

                meal.addedCount > 1 -> " ${formatWithPreviewFallback(R.string.ssr_meal_selectedMealCount_label, meal.addedCount)}"

                else -> ""
            }

            "${mealNameText}$mealCountText"
        }
}
