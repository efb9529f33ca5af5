/*
 * Shows a check-in flight list as RecyclerView rows of three kinds: header, flight item and title.
 * Assigning flights hands the current list and the new list to submitListWithDiff, with isSameType
 * as the item comparison. getItemViewType turns each model class into a number, and
 * onCreateViewHolder turns that number back into the matching holder, so the two mappings must
 * stay in step.
 */
package app.checkin.flightlist

import android.view.ViewGroup
import animation.submitListWithDiff
import recycler.BaseRecyclerAdapter
import app.obtemex.AbstractParcelableBase
import app.obtemex.FlightSelectionListener
import app.obtemex.ObteMexFlightItemUiModel
import app.obtemex.ObteMexFlightsHeaderUiModel
import app.obtemex.ObteMexFlightsTitleUiModel
import com.lorberix.mea.pegasus.ui.common.obtemex.FlightObteMexItemHolder
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexBaseViewHolder
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexFlightsViewHolder
import com.lorberix.mea.pegasus.ui.common.obtemex.TitleObteMexItemHolder

class FlightsAdapter(private val flightClickListener: FlightSelectionListener) : BaseRecyclerAdapter<ObteMexBaseViewHolder>() {

    var flights: List<AbstractParcelableBase> = ArrayList()
        set(value) {
            // The setter does not assign the backing field itself. The current list is cast to
            // MutableList and passed to submitListWithDiff together with the new list.
            submitListWithDiff(field as MutableList<AbstractParcelableBase>, value, { oldItem, newItem -> isSameType(oldItem, newItem) })
        }

    companion object {
        /**
         * Two items match only when both are the same model class. For example, a header compared
         * with a flight item gives false, and any other class always gives false.
         */
        fun isSameType(oldItem: AbstractParcelableBase, newItem: AbstractParcelableBase) = when (oldItem) {
            is ObteMexFlightsHeaderUiModel -> newItem is ObteMexFlightsHeaderUiModel
            is ObteMexFlightItemUiModel -> newItem is ObteMexFlightItemUiModel
            is ObteMexFlightsTitleUiModel -> newItem is ObteMexFlightsTitleUiModel
            else -> false
        }
    }

    /**
     * These numbers come from getItemViewType. Any other value throws an exception.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ObteMexBaseViewHolder = when (viewType) {
        0 -> ObteMexFlightsViewHolder(parent)
        1 -> FlightObteMexItemHolder(parent, flightClickListener)
        2 -> TitleObteMexItemHolder(parent)
        else -> throw IllegalArgumentException("Unknown View type received")
    }

    override fun onBindViewHolder(holder: ObteMexBaseViewHolder, position: Int) {
        holder.bindItem(flights[position])
    }

    override fun getItemCount() = flights.size


    /**
     * This when expression has no else branch, so it compiles only because these three cases cover
     * every subtype of AbstractParcelableBase. Adding a new subtype needs a branch here and in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = when (flights[position]) {
        is ObteMexFlightsHeaderUiModel -> 0
        is ObteMexFlightItemUiModel -> 1
        is ObteMexFlightsTitleUiModel -> 2
    }
}
