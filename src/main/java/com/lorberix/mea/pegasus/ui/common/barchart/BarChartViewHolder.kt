/*
 * Base view holder for one bar. bindModel fills the subclass's views and then runs the bar's
 * two-step sizing against the parent's current measured size. The listener is attached last, and
 * the holder is excluded from recycling.
 */
package com.lorberix.mea.pegasus.ui.common.barchart

import android.view.ViewGroup
import app.cards.DisposingViewHolder
import bar.HeightMapper
import bar.ValueHolder

abstract class BarChartViewHolder<T : BarChartView2>(
    val parentView: ViewGroup,
    layoutRes: Int
) :
    DisposingViewHolder(parentView, layoutRes) {

    /**
     * Clipping is turned off on the parent so that bar content drawn outside its bounds or into
     * its padding stays visible.
     */
    init {
        parentView.clipChildren = false
        parentView.clipToPadding = false
    }

    abstract val barChartView: T

    abstract fun updateSelection(isSelected: Boolean, label: String)

    abstract fun bindUiModel(uiModel: ValueHolder)

    fun bindModel(
        uiModel: ValueHolder,
        sizingStrategy: HeightMapper,
        listener: BarChartView2.OnBarClickListener?
    ) {
        // The subclass binds its views first, so the bottom container already shows its new
        // content when layoutBar measures it.
        bindUiModel(uiModel)
        barChartView.layoutBar(
            uiModel.value,
            sizingStrategy,
            parentView.measuredHeight,
            parentView.measuredWidth
        )
        barChartView.animateBarHeight(uiModel.value, sizingStrategy, parentView.measuredHeight)
        barChartView.setListener(listener)
        // RecyclerView will not reuse this holder for another position, so each bar keeps the size
        // and animation state it was bound with.
        setIsRecyclable(false)
    }
}
