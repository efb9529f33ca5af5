/*
 * Feeds a list of month models into view holders, one row per entry, and passes each holder the
 * index of the selected month.
 */
package flexiblesearch2

import android.view.ViewGroup
import app.cards.DelegateAdapter
import com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard.FlexibleSearchDateViewHolder

class FlexibleSearchDateAdapter : DelegateAdapter<FlexibleSearchDateViewHolder>() {

    var dateList: List<FlexibleSearchDateUIModel> = emptyList()
        set(value) {
            field = value
            // Any new list redraws every row, because no diff is computed.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlexibleSearchDateViewHolder {
        return FlexibleSearchDateViewHolder(parent)
    }

    override fun onBindViewHolder(viewHolder: FlexibleSearchDateViewHolder, position: Int) {
        // This is the index of the first selected month, or -1 when none is selected. It is
        // recomputed on every bind, so each row scans the whole list.
        val selectedState =
            dateList.indexOfFirst { it.selected }
        viewHolder.bindUiModel(dateList[position], position, selectedState)
    }

    override fun getItemCount(): Int {
        return dateList.size
    }
}
