/*
 * Shows legend entries as a non-scrolling-glow grid whose column count comes from an integer
 * resource. The init block installs the adapter and the grid layout once. setItems later hands
 * each new list to that same adapter, so it relies on the adapter set in init still being in
 * place.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.legend

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import animation.getIntegerRes
import com.renbefen.pegasus.R
import flexiblesearch.legend.FlexibleSearchLegendAdapter
import flexiblesearch.legend.FlexibleSearchLegendUIModel

class FlexibleSearchLegendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {


    init {
        ButterKnife.bind(this)
        overScrollMode = View.OVER_SCROLL_NEVER
        adapter = FlexibleSearchLegendAdapter()
        val legendSize = getIntegerRes(R.integer.flexible_search_legend_max_grid_count)
        val gridLayoutManager = GridLayoutManager(context, legendSize)
        gridLayoutManager.apply {
            // Items of view type 1 take the whole row
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // A null adapter falls back to type 0, so every position then spans one column;
                // with 3 columns, a type 1 item gets span 3 and sits alone on its row.
                override fun getSpanSize(position: Int): Int = if ((adapter?.getItemViewType(position)
                        ?: 0) == 1
                ) legendSize else 1
            }
        }
        layoutManager = gridLayoutManager
    }

    /**
     * The cast throws ClassCastException if the adapter was replaced by any other type after init.
     */
    fun setItems(itemList: List<FlexibleSearchLegendUIModel>) {
        with(adapter as FlexibleSearchLegendAdapter) {
            items = itemList
        }
    }

}
