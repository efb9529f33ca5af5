/*
 * Row holder for the travel history date picker. init connects the search view to the range
 * listener and to a callback that receives only complete start and end pairs. bindDates writes the
 * model's two dates into the view.
 */
package com.lorberix.mea.pegasus.ui.membership.travelhistory

import android.view.ViewGroup
import app.cards.DisposingViewHolder
import app.date.DateWrapper
import app.datepicker.DateRangeListener
import app.mvp.TravelHistoryDateSelectionUIModel
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.historysearch.PGSHistorySearchView
import com.renbefen.pegasus.R

class TravelHistoryDateSelectionViewHolder(viewGroup: ViewGroup, showHistoryListener: DateRangeListener, dateSelectionListener: (DateWrapper, DateWrapper) -> Unit) : DisposingViewHolder(viewGroup, R.layout.item_travel_history_date_selection) {
    @BindView(R.id.activity_travel_history_history_search_view)
    internal lateinit var searchView: PGSHistorySearchView

    /**
     * The bound searchView is used here, so binding must happen during the superclass construction
     * that runs before this block.
     */
    init {
        searchView.setListener(showHistoryListener)
        // The search view reports every change, incomplete ranges too; only complete ones go on.
        searchView.dateSelectionListener = { start, end ->
            if (start != null && end != null) dateSelectionListener(start, end)
        }
        searchView.setRangeConstraint(true)
        searchView.setShowErrorOnUpdate(true)
    }

    /**
     * Writes only the dates into the view; it does not call either listener itself.
     */
    fun bindDates(uiModel: TravelHistoryDateSelectionUIModel) {
        searchView.applyStartDate(uiModel.startDate)
        searchView.applyEndDate(uiModel.endDate)
    }
}
