package app.ssr.meal

import app.point.offer.ErrorView

/**
 * One flight's meal page: it shows the meal groups the presenter loaded and tells which flight and
 * category it stands on.
 */
interface RenvaNexView : ErrorView {
    fun getFlightIndex(): Int
    fun isDepartureFlight(): Boolean
    fun getSelectedCategoryIndex(): Int
    fun displayMealModel(mealUIModel: MealUiModel)
    fun clearMealView()
    fun refreshMealScreen()
    /** Loads the step's campaign offer again. */
    fun refreshOffer()
}
