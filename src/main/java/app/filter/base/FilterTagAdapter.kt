/*
 * Adapter for filter tag rows. Each created holder receives the click callback, and binding reads
 * the item at that position from filterList. New lists go through submitListWithDiff against
 * filterList.
 */
package app.filter.base

import android.view.ViewGroup
import animation.submitListWithDiff
import recycler.BaseRecyclerAdapter

class FilterTagAdapter(private val filterClickListener: (FilterTagUIModel) -> Unit) : BaseRecyclerAdapter<FilterTagViewHolder>() {

    var filterList: ArrayList<FilterTagUIModel> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterTagViewHolder = FilterTagViewHolder(parent, filterClickListener)

    override fun onBindViewHolder(holder: FilterTagViewHolder, position: Int) {
        val flightFilterDataModel = filterList[position]
        holder.bind(flightFilterDataModel)
    }

    override fun getItemCount() = filterList.size

    fun submitList(value: ArrayList<FilterTagUIModel>) {
        // Two items count as the same row when their tag types match, and as having equal contents
        // when their selection flags match.
        submitListWithDiff(
                filterList,
                value,
                { old, new -> old.filterTag.tagType == new.filterTag.tagType },
                { old, new -> old.selected == new.selected })
    }
}
