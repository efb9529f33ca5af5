package com.lorberix.mea.pegasus.ui.common.flightsearch.graph

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import animation.setVisible
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.barchart.BarChartView2
import com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.graph.FlexibleSearchGraphBubbleView
import com.renbefen.pegasus.R
import flightsearch.bars.DateSelectListener
import flightsearch.bars.SearchFlightBarUIModel

/**
 * One day's (or month's) bar of the flight search graph: the bar, the fare bubble above it while
 * it is selected, and its label and date below. Tapping a selectable bar selects its date; the
 * chart then tells the other bars to drop their selection through refreshSelection.
 */
class SearchFlightBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BarChartView2(context, attrs, defStyleAttr) {

    @BindView(R.id.layout_search_view_bar)
    override lateinit var bar: View

    @BindView(R.id.layout_search_bar_bottom_container)
    override lateinit var bottomContainerView: ViewGroup

    @BindView(R.id.layout_search_bar_label_first)
    lateinit var firstLabel: PGSTextView

    @BindView(R.id.layout_search_bar_label_second)
    lateinit var secondLabel: PGSTextView

    @BindView(R.id.layout_search_bar_tooltip_label)
    lateinit var bubbleView: FlexibleSearchGraphBubbleView

    /**
     * The bound bar's model; null until bind is called.
     */
    var uiModel: SearchFlightBarUIModel? = null
        private set

    private var dateSelectListener: DateSelectListener? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        clipChildren = false
        clipToPadding = false
        inflate(context, R.layout.layout_search_flight_bar, this)
        ButterKnife.bind(this)
    }

    /**
     * Shows the model's label (when the chart shows labels) and date label, and draws the bar in
     * its selected, plain or unselectable state.
     */
    fun bind(model: SearchFlightBarUIModel, listener: DateSelectListener) {
        uiModel = model
        dateSelectListener = listener
        firstLabel.text = model.label
        firstLabel.setVisible(model.labelVisible)
        secondLabel.text = model.dateLabel
        bar.isEnabled = model.selectable
        showSelection(model)
    }

    /**
     * Another bar was selected, so this one is drawn unselected.
     */
    fun refreshSelection() {
        val model = uiModel ?: return
        model.selected = false
        showSelection(model)
    }

    /**
     * A bar that can't be selected (no flight that day) ignores the tap.
     */
    @OnClick(R.id.layout_search_view_bar)
    fun onClickBar() {
        val model = uiModel ?: return
        if (!model.selectable) return
        model.selected = true
        showSelection(model)
        dateSelectListener?.onDateSelected(model.date)
        onClickListener?.onBarSelected(true, model.label, this)
    }

    private fun showSelection(model: SearchFlightBarUIModel) {
        bar.isSelected = model.selected
        val fare = model.fare
        bubbleView.setVisible(model.selected && fare != null)
        fare?.let { bubbleView.setTitle(it.formatAmount()) }
    }
}
