/*
 * Provides prebuilt composable lambdas for a meal list: a divider and an area header, both with a
 * LazyItemScope receiver so they can be passed straight to a lazy list item, and a button label
 * with no receiver. Each val wraps a call to a nested object whose invoke operator hands off to a
 * private render function. Because each val is created once, with the object, every call site
 * receives the same function instance.
 */
package app.meal.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import animation.formatWithPreviewFallback
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import com.renbefen.pegasus.R

object MealComponentComposables {
    /**
     * Inside this receiver lambda, this is the item's LazyItemScope, which is forwarded as an
     * ordinary argument to the object's invoke.
     */
    val mealDividerItem: @Composable LazyItemScope.() -> Unit = { MealDividerItemLambda(this) }

    val mealAreaItem: @Composable LazyItemScope.() -> Unit = { MealAreaItemLambda(this) }

    /**
     * It has no receiver, so it fits plain content slots rather than lazy item builders.
     */
    val mealCompButton: @Composable () -> Unit = { MealCompButtonLambda() }

    object MealDividerItemLambda {
        @Composable
        operator fun invoke(itemScope: LazyItemScope) {
            renderDividerItem(itemScope)
        }

        @Composable
        private fun renderDividerItem(itemScope: LazyItemScope) {
            // An ivory divider with only a bottom padding of Dimens.space8.
            HorizontalDivider(
                modifier = Modifier.padding(bottom = Dimens.space8),
                color = ColorPalette.ivory,
            )
        }
    }

    object MealAreaItemLambda {
        @Composable
        operator fun invoke(itemScope: LazyItemScope) {
            renderAreaItem(itemScope)
        }

        @Composable
        private fun renderAreaItem(itemScope: LazyItemScope) {
            // Stacks a title over an explanatory text, start-aligned and 8 apart, with the same
            // bottom padding as the divider item so that neighbouring items are spaced evenly.
            Column(
                modifier = Modifier.padding(bottom = Dimens.space8),
                verticalArrangement = Arrangement.spacedBy(Dimens.space8),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = formatWithPreviewFallback(R.string.other_ssr_all_meal_area_title),
                    style = AppTypography.sectionTitleStyle(),
                )
                Text(
                    text = formatWithPreviewFallback(R.string.other_ssr_all_meal_comp_info_text),
                    style = AppTypography.bodyStyle(),
                )
            }
        }
    }

    object MealCompButtonLambda {
        @Composable
        operator fun invoke() {
            renderCompButton()
        }

        @Composable
        private fun renderCompButton() {
            // This is only the label: the click target and its handler must come from whatever
            // composable hosts this lambda.
            Text(
                text = formatWithPreviewFallback(R.string.other_ssr_all_meal_comp_button),
                style = AppTypography.buttonStyle(),
            )
        }
    }
}
