/*
 * RecyclerView adapter for legend rows. Assigning items replaces the list and rebinds every row.
 * Full-size items report view type 1 and others 0, but onCreateViewHolder builds the same holder
 * class for both types.
 */
package flexiblesearch.legend

import android.view.ViewGroup
import recycler.BaseRecyclerAdapter
import com.lorberix.mea.pegasus.ui.flexiblesearch.legend.FlexibleSearchLegendViewHolder

class FlexibleSearchLegendAdapter : BaseRecyclerAdapter<FlexibleSearchLegendViewHolder>() {

    var items = emptyList<FlexibleSearchLegendUIModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int): Int {
        if (items[position].isFullSize)
            return 1
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlexibleSearchLegendViewHolder {
        val holder = FlexibleSearchLegendViewHolder(parent)
        return holder
    }

    override fun onBindViewHolder(holder: FlexibleSearchLegendViewHolder, position: Int) {
        val model = items[position]
        holder.bind(model)
    }

    override fun getItemCount(): Int = items.size

    companion object
}
