/*
 * Supplies the label for a button that removes meal menu selections. removeSelectionsButton is one
 * shared lambda that calls RemoveSelectionsButtonLambda, which draws the localized text in the
 * text-button style. No click handling lives here, so the button hosting this label has to supply
 * it.
 */
package app.meal.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import animation.formatWithPreviewFallback
import app.theme.AppTypography
import com.renbefen.pegasus.R

object MealMenuComposables {
    val removeSelectionsButton: @Composable () -> Unit = { RemoveSelectionsButtonLambda() }

    object RemoveSelectionsButtonLambda {
        @Composable
        operator fun invoke() {
            renderRemoveSelectionsButton()
        }

        @Composable
        private fun renderRemoveSelectionsButton() {
            Text(
                text = formatWithPreviewFallback(R.string.ssr_meal_mealMenu_removeSelections_button),
                style = AppTypography.textButtonStyle(),
            )
        }
    }
}
