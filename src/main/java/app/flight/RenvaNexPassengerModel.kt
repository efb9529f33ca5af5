/*
 * Display model that turns a passenger's added meals into one text block for Compose.
 */
package app.flight

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import animation.formatWithPreviewFallback

data class RenvaNexPassengerModel(
    val id: String,
    val fullName: String,
    val addedMeals: List<RenvaNexPassengerSelectedMealModel>,
    val mealLimit: Int,
    @StringRes private val noSelectionDescriptionResId: Int,
) {

    val renvaNexDescription: String
        @Composable
        get() = if (addedMeals.isEmpty()) {
            // An empty list shows only the no-selection string resource.
            formatWithPreviewFallback(key = noSelectionDescriptionResId)
        } else {
            addedMeals
                .sortedWith(FreeMealFirstComparator())
                .map { it.description }
                .joinToString("\n")
        }

    private class FreeMealFirstComparator : Comparator<RenvaNexPassengerSelectedMealModel> {
        /**
         * The reversed compare on isFree puts true before false, and sortedWith is stable, so
         * [paid A, free B, paid C] becomes [B, A, C].
         */
        override fun compare(
            o1: RenvaNexPassengerSelectedMealModel,
            o2: RenvaNexPassengerSelectedMealModel,
        ): Int = compareValues(o2.isFree, o1.isFree)
    }
}
