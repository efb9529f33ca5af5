/*
 * RecyclerView adapter that shows one row per PassengerSsr in the same view holder as the
 * auto-assigned list. It binds each row with the adapter's segmentId and a true flag, and the list
 * is fixed at construction.
 */
package app.meltedex.refund

import android.view.ViewGroup
import com.lorberix.mea.pegasus.ui.meltedex.refund.success.MelteDexAutoAssignedSeatsViewHolder
import app.model3.PassengerSsr
import recycler.BaseRecyclerAdapter

class NewSeatAdapter(newSeatList: List<PassengerSsr>, val segmentId: String?) :
        BaseRecyclerAdapter<MelteDexAutoAssignedSeatsViewHolder>() {

    val seats = newSeatList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MelteDexAutoAssignedSeatsViewHolder(parent)

    override fun onBindViewHolder(holder: MelteDexAutoAssignedSeatsViewHolder, position: Int) {
        holder.bindPassenger(seats[position], segmentId, true)
    }

    override fun getItemCount() = seats.size
}
