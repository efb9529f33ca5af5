package app.meal.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The header section of the meal list: zero or one header row.
 */
class SectionAdapter : RecyclerView.Adapter<MealListViewHolder.HeaderViewHolder>() {

    private val items = ArrayList<HeaderItemUIModel>()

    fun submitItems(newItems: List<HeaderItemUIModel>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = ItemType.HEADER.ordinal

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MealListViewHolder.HeaderViewHolder(parent)

    override fun onBindViewHolder(holder: MealListViewHolder.HeaderViewHolder, position: Int) {
        holder.bindHeader(items[position])
    }
}
