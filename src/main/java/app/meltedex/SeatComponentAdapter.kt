/*
 * Shows one row per PassengerSsr. Every row is handed the same change callback, flight segment id
 * and showNewSelections flag, so rows differ only by their passenger.
 */
package app.meltedex

import android.view.ViewGroup
import recycler.BaseRecyclerAdapter
import app.model3.PassengerSsr
import com.lorberix.mea.pegasus.ui.meltedex.refund.MelteDexRefundSeatComponentViewHolder

class SeatComponentAdapter(
        private val passengerList: List<PassengerSsr>,
        private val onPassengerStateChanged: ((id: String, isSelected: Boolean) -> Unit)?,
        private val currentFlightSegmentId: String,
        private val showNewSelections: Boolean
) : BaseRecyclerAdapter<MelteDexRefundSeatComponentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            MelteDexRefundSeatComponentViewHolder(parent)

    override fun onBindViewHolder(holder: MelteDexRefundSeatComponentViewHolder, position: Int) {
        holder.bindPassenger(
                passenger = passengerList[position],
                onPassengerStateChanged = onPassengerStateChanged,
                segmentId = currentFlightSegmentId,
                showNewSelections = showNewSelections
        )
    }


    override fun getItemCount() = passengerList.size
}
