/*
 * Bar chart adapter for flight-search fares. The model list and HeightMapper go to
 * BarChartAdapter, and every bar becomes a SearchFlightBarViewHolder that reports date taps to the
 * DateSelectListener. One labelVisible flag, fixed at construction, does two things. It tells each
 * holder whether to show its label, and it picks the layout: the daily bar layout when true, the
 * monthly one when false.
 */
package flightsearch.bars

import android.view.ViewGroup
import bar.HeightMapper
import com.lorberix.mea.pegasus.ui.common.barchart.BarChartAdapter
import com.lorberix.mea.pegasus.ui.common.barchart.BarChartViewHolder
import com.lorberix.mea.pegasus.ui.common.flightsearch.graph.SearchFlightBarViewHolder
import com.renbefen.pegasus.R

class SearchFlightBarAdapter(
    override val modelList: List<SearchFlightBarUIModel>,
    override val sizingStrategy: HeightMapper,
    private val barSelectListener: DateSelectListener,
    private val labelVisible: Boolean
) : BarChartAdapter(modelList, sizingStrategy) {

    /**
     * Every bar uses the same holder type, so viewType is ignored.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BarChartViewHolder<*> = SearchFlightBarViewHolder(
        parent,
        barSelectListener,
        labelVisible,
        getLayoutResId(labelVisible)
    )

    private fun getLayoutResId(labelVisible: Boolean): Int = if (labelVisible) {
        R.layout.list_item_bar_daily
    } else {
        R.layout.list_item_bar_monthly
    }
}
