/*
 * Row holder that inflates the swipe flight status layout and passes binding to a
 * PGSFlightStatusViewHolder built lazily on the row's view. The inner holder is therefore created
 * on the first bind.
 */
package flightstatus3

import android.view.ViewGroup
import app.cards.DisposingViewHolder
import com.lorberix.mea.pegasus.ui.common.flightstatus.PGSFlightStatusViewHolder
import com.renbefen.pegasus.R
import flightstatus.FlightStatusListener
import flightstatus.FlightStatusViewUiModel

class FlightStatusSwipeViewHolder(parent: ViewGroup, listener: FlightStatusListener) :
    DisposingViewHolder(parent, R.layout.list_item_flight_status_swipe) {

    private val holder: Lazy<PGSFlightStatusViewHolder> = lazy { PGSFlightStatusViewHolder(itemView, listener) }

    val viewHolder: PGSFlightStatusViewHolder
        get() = holder.value

    fun bindUiModel(uiModel: FlightStatusViewUiModel) {
        viewHolder.bindFlightStatus(uiModel)
    }
}
