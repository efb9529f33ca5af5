/*
 * Display model for one selected meal, building its Compose label from the translated name plus a
 * suffix.
 */
package app.flight

import androidx.compose.runtime.Composable
import animation.formatWithPreviewFallback
import animation.resolveErrorOrEmpty
import app.model3.TranslatableString
import com.renbefen.pegasus.R

data class RenvaNexPassengerSelectedMealModel(
    val code: String,
    val name: TranslatableString,
    val count: Int,
    val isFree: Boolean,
) {

    val description: String
        @Composable
        get() {
            val mealNameLabel = name.resolveErrorOrEmpty()

            // A free meal gets the free label whatever its count; a paid meal with count 3 gets
            // the count label with "3"; count 1 or less gets no suffix. Each suffix starts with a
            // space.
            val countLabelForCompose = if (isFree) {
                " ${formatWithPreviewFallback(key = R.string.ssr_meal_selectedFreeMeal_label)}"
            } else if (count > 1) {
                " ${formatWithPreviewFallback(key = R.string.ssr_meal_selectedMealCount_label, count.toString())}"
            } else {
                ""
            }

            return "$mealNameLabel$countLabelForCompose"
        }
}
