/*
 * RecyclerView adapter that shows one row per SeatRefundCheckinInfo, each bound through
 * MelteDexAutoAssignedSeatsViewHolder.bindRefundCheckInInfo. The list is fixed at construction and
 * the item count is its size.
 */
package app.meltedex.refund

import android.view.ViewGroup
import com.lorberix.mea.pegasus.ui.meltedex.refund.success.MelteDexAutoAssignedSeatsViewHolder
import app.model3.SeatRefundCheckinInfo
import recycler.BaseRecyclerAdapter

class AutoAssignedSeatAdapter(autoAssignedSeatList: List<SeatRefundCheckinInfo>) :
        BaseRecyclerAdapter<MelteDexAutoAssignedSeatsViewHolder>() {

    val seats = autoAssignedSeatList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MelteDexAutoAssignedSeatsViewHolder(parent)

    override fun onBindViewHolder(holder: MelteDexAutoAssignedSeatsViewHolder, position: Int) {
        holder.bindRefundCheckInInfo(seats[position])
    }

    override fun getItemCount() = seats.size
}
