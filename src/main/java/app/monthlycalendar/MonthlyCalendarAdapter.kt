/*
 * Shows a list of MonthlyCardItem in a recycler and binds each cell with the shared date callback.
 * The list object passed in is kept and refilled in place by replaceItems, so anyone else holding
 * that list sees every change.
 */
package app.monthlycalendar

import android.view.ViewGroup
import app.flexiblesearch.calendar.MonthlyCardItem
import calendar.cell.DateCallback
import com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.calendar.monthly.FlexibleSearchCheapestCardMonthlyCalendarViewHolder
import recycler.BaseRecyclerAdapter

class MonthlyCalendarAdapter(private val modelList: ArrayList<MonthlyCardItem>, private val onSelectionListener: DateCallback?)
 : BaseRecyclerAdapter<FlexibleSearchCheapestCardMonthlyCalendarViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FlexibleSearchCheapestCardMonthlyCalendarViewHolder(parent)

    override fun onBindViewHolder(holder: FlexibleSearchCheapestCardMonthlyCalendarViewHolder, position: Int) {
        // Holders are reused, so state left over from an earlier item is cleared before the new
        // item is bound.
        holder.resetView()
        val item = modelList[position]
        holder.bind(item, onSelectionListener)
    }

    fun getData() = this.modelList

    /**
     * The list is cleared before itemList is added. Passing getData() itself would therefore empty
     * it, which is why callers pass a copy.
     */
    fun replaceItems(itemList: List<MonthlyCardItem>) {
        modelList.clear()
        modelList.addAll(itemList)
        notifyDataSetChanged()
    }

    override fun getItemCount() = modelList.size
}
