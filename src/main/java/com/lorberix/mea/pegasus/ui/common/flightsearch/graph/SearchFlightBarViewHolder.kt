/*
 * Binds one bar of a flight-search bar chart to its SearchFlightBarView, passing the holder's
 * date-selection listener and label-visibility flag to each bar model. The layout id and parent go
 * to the BarChartViewHolder base, and barChartView exposes the ButterKnife-bound bar.
 */
package com.lorberix.mea.pegasus.ui.common.flightsearch.graph

import android.view.ViewGroup
import bar.ValueHolder
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.barchart.BarChartViewHolder
import com.renbefen.pegasus.R
import flightsearch.bars.DateSelectListener
import flightsearch.bars.SearchFlightBarUIModel

class SearchFlightBarViewHolder(parentView: ViewGroup, val barSelectionListener: DateSelectListener,
                                val labelVisible: Boolean,
                                val barLayoutID: Int) : BarChartViewHolder<SearchFlightBarView>(
    parentView,
    barLayoutID
) {

    @BindView(R.id.searchFlightBarViewBar)
    lateinit var barView: SearchFlightBarView

    /**
     * Refreshes only when this bar is selected and the label it currently shows differs from the
     * given one; a deselection does nothing here.
     */
    override fun updateSelection(selected: Boolean, label: String) {
        if (selected && barChartView.uiModel?.label != label) {
            barChartView.refreshSelection()
        }
    }

    override fun bindUiModel(uiModel: ValueHolder) {
        // Any ValueHolder that is not a SearchFlightBarUIModel throws ClassCastException here.
        val barUiModel = uiModel as SearchFlightBarUIModel
        // Writes the holder's flag onto the model before the view binds it, so the model passed in
        // is changed as well.
        barUiModel.labelVisible = labelVisible
        barChartView.bind(barUiModel, barSelectionListener)
    }

    override val barChartView: SearchFlightBarView
        get() = barView
}
