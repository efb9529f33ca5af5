package app.meal.list

import mvp2.BackNavigationWarningHost

/**
 * The meal list page as its presenter sees it: it redraws the chosen counts and keeps its scroll
 * position per segment.
 */
interface MealListState : BackNavigationWarningHost {
    fun updateSelection()

    fun saveScrollState()
}
