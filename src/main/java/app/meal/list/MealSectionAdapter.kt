package app.meal.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A meal section of the meal list. submitList keeps the section's meals; submitItems shows a
 * subset of them, as buildSectionItems picks it, and the rows report clicks to the listener.
 */
class MealSectionAdapter(private val listener: MealListView) : RecyclerView.Adapter<MealListViewHolder.MealViewHolder>() {

    private var meals: List<CateringMeal> = emptyList()
    private val shownItems = ArrayList<CateringMeal>()

    fun submitList(newMeals: List<CateringMeal>) {
        meals = newMeals.toList()
        submitItems(meals)
    }

    fun submitItems(items: List<CateringMeal>) {
        shownItems.clear()
        shownItems.addAll(items)
        notifyDataSetChanged()
    }

    /** The section's meals, without the free ones unless shouldDisplayFreeMeals. */
    fun buildSectionItems(shouldDisplayFreeMeals: Boolean): List<CateringMeal> =
        if (shouldDisplayFreeMeals) meals else meals.filterNot { it.catering.isFreeMeal }

    fun hasMeals(): Boolean = meals.isNotEmpty()

    /** Rebinds every row, so changed counts show. */
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = ItemType.MEAL.ordinal

    override fun getItemCount(): Int = shownItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MealListViewHolder.MealViewHolder(parent)

    override fun onBindViewHolder(holder: MealListViewHolder.MealViewHolder, position: Int) {
        // The row's image load is tied to the holder, as the list adapters' holders are.
        holder.initDisposables()
        holder.bindMealItem(shownItems[position], listener)
    }

    override fun onViewRecycled(holder: MealListViewHolder.MealViewHolder) {
        holder.clearDisposables()
        super.onViewRecycled(holder)
    }
}
