package app.ssr.meal

import app.point.offer.SnackBarView
import misano.MisaNoView2
import misano.MisaNoItemModel

/**
 * The meal screen as the meal flow presenter sees it: the leg indicator with one item per flight,
 * the flight page shown, and the meal pages to refresh.
 */
interface MealListView : SnackBarView {
    val selectedFlightLabel: String?

    fun getMealItemAt(index: Int): MisaNoView2

    fun getFlightIndex(): Int

    fun getItemCount(): Int

    fun getMealItems(): ArrayList<MisaNoItemModel>

    fun selectPosition(position: Int)

    fun onMealsUpdated()

    fun clearSelection()

    fun refreshMealList()

    fun refreshCurrentFragment()

    fun showInfo()
}
