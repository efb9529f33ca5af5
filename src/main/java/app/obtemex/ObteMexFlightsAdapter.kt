/*
 * Displays a mixed list of parcelable UI models, picking a view holder for each row from the
 * model's runtime type. getItemViewType turns the model into a code, and onCreateViewHolder turns
 * that code into the holder: 0 for a header, 1 for a flight item and 2 for a title. Only flight
 * item holders get the click listener and the layout id.
 */
package app.obtemex

import android.view.ViewGroup
import app.cards.DelegateAdapter
import com.lorberix.mea.pegasus.ui.common.obtemex.FlightObteMexItemHolder
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexBaseViewHolder
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexFlightsViewHolder
import com.lorberix.mea.pegasus.ui.common.obtemex.TitleObteMexItemHolder
import com.renbefen.pegasus.R

class ObteMexFlightsAdapter(
    private val flightClickListener: FlightSelectionListener,
    private val layoutId: Int = R.layout.list_item_search_pnr_flight_item_holder
) :
    DelegateAdapter<ObteMexBaseViewHolder>() {
    var items: List<AbstractParcelableBase> = emptyList()
        set(value) {
            field = value
            // Redraws every row on each assignment, without comparing against the old list.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ObteMexBaseViewHolder {
        return when (viewType) {
            0 -> ObteMexFlightsViewHolder(parent)
            1 -> FlightObteMexItemHolder(parent, flightClickListener, layoutId)
            2 -> TitleObteMexItemHolder(parent)
            else -> throw IllegalArgumentException("Unknown View type received")
        }
    }

    override fun onBindViewHolder(holder: ObteMexBaseViewHolder, position: Int) {
        holder.bindItem(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * These codes must match the branches in onCreateViewHolder, where any other code throws.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is ObteMexFlightsHeaderUiModel -> 0
        is ObteMexFlightItemUiModel -> 1
        is ObteMexFlightsTitleUiModel -> 2
    }
}
