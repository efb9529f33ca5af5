/*
 * Binds a list of ValueHolder models to bar chart view holders, one item per model, and gives
 * every holder the same HeightMapper and the current click listener.
 */
package com.lorberix.mea.pegasus.ui.common.barchart

import bar.HeightMapper
import bar.ValueHolder
import recycler.BaseRecyclerAdapter

abstract class BarChartAdapter(
    open val modelList: List<ValueHolder>,
    open val sizingStrategy: HeightMapper
) :
    BaseRecyclerAdapter<BarChartViewHolder<*>>() {
    /**
     * This is read on each bind, so a new listener reaches only holders bound after the change.
     */
    open var listener: BarChartView2.OnBarClickListener? = null

    override fun onBindViewHolder(holder: BarChartViewHolder<*>, position: Int) {
        holder.bindModel(modelList[position], sizingStrategy, listener)
    }

    override fun getItemCount(): Int {
        return modelList.size
    }
}
