/*
 * Feeds flight-detail rows to a list view: each new list replaces the old one outright and
 * triggers a full rebind, and binding hands the model at the row's position to its view holder.
 */
package app.flexiblesearch

import android.view.ViewGroup
import app.cards.DelegateAdapter
import com.lorberix.mea.pegasus.ui.flexiblesearch.flightdetails.FlexibleSearchFlightDetailsViewHolder

class FlexibleSearchFlightDetailsAdapter: DelegateAdapter<FlexibleSearchFlightDetailsViewHolder>() {

    private var items = listOf<FlexibleSearchFlightDetailsUiModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlexibleSearchFlightDetailsViewHolder {
        return FlexibleSearchFlightDetailsViewHolder(parent)
    }

    override fun onBindViewHolder(viewHolder: FlexibleSearchFlightDetailsViewHolder, position: Int) {
        viewHolder.bind(items[position])
    }

    override fun getItemCount() = items.size

    fun setItems(value: List<FlexibleSearchFlightDetailsUiModel>) {
        items = value
        notifyDataSetChanged()
    }

    /**
     * Only forwards to setItems, so callers get the same full replace and rebind.
     */
    fun updateItems(uiModelList: List<FlexibleSearchFlightDetailsUiModel>) {
        setItems(uiModelList)
    }

}
