/*
 * Holds per-segment UI state for meal selection: an available variant with meal groups, a
 * clear-all callback and a required flag, or an unavailable variant with a reason. Both variants
 * share expansion state and a toggle callback.
 */
package app.flight

import app.model3.TranslatableString

sealed interface MealSegment {
    val segmentId: String
    val departureLocation: String
    val arrivalLocation: String
    val passengers: List<RenvaNexPassengerModel>
    val isExpanded: Boolean
    val onToggleExpansion: (String, Boolean) -> Unit
    val meals: List<RenvaNexPassengerSelectedMealModel>
    val mealStatus: MealStatus

    /**
     * The when covers both sealed variants, and copy keeps every other field, callbacks included,
     * changing only the expansion flag.
     */
    fun withExpanded(isExpanded: Boolean): MealSegment = when (this) {
        is AvailableMealSegment -> copy(isExpanded = isExpanded)
        is UnavailableMealSegment -> copy(isExpanded = isExpanded)
    }

    data class AvailableMealSegment(
        override val segmentId: String,
        override val departureLocation: String,
        override val arrivalLocation: String,
        override val passengers: List<RenvaNexPassengerModel>,
        override val isExpanded: Boolean,
        override val onToggleExpansion: (String, Boolean) -> Unit,
        val mealGroupList: List<MealGroupUIModel>,
        val onClickClearAll: (String, Boolean) -> Unit,
        val isRequired: Boolean,
        val missingRequiredMeal: Boolean = false,
    ) : MealSegment {
        /**
         * Evaluated in the constructor, so a copy with new passengers recomputes it.
         */
        override val meals: List<RenvaNexPassengerSelectedMealModel> = passengers.flatMap { it.addedMeals }
        /**
         * The missing-required flag wins over selections: with the flag set and two meals chosen,
         * the status is MISSING_REQUIRED.
         */
        override val mealStatus: MealStatus = when {
            missingRequiredMeal -> MealStatus.MISSING_REQUIRED
            meals.isNotEmpty() -> MealStatus.SELECTED
            else -> MealStatus.NONE
        }
    }

    data class UnavailableMealSegment(
        override val segmentId: String,
        override val departureLocation: String,
        override val arrivalLocation: String,
        override val passengers: List<RenvaNexPassengerModel>,
        override val isExpanded: Boolean,
        override val onToggleExpansion: (String, Boolean) -> Unit,
        val unavailableReason: TranslatableString,
    ) : MealSegment {
        override val meals: List<RenvaNexPassengerSelectedMealModel>
            get() = emptyList()
        override val mealStatus: MealStatus
            get() = MealStatus.NONE
    }
}
