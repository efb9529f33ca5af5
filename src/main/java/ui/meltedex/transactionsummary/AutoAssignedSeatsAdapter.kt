/*
 * Shows one row per passenger seat entry in a RecyclerView, and binds each row with the segment id
 * that was passed in with the list. setSegments replaces the whole list and redraws every row, so
 * the rows only ever show the latest call's data.
 */
package ui.meltedex.transactionsummary

import android.view.ViewGroup
import recycler.BaseRecyclerAdapter
import app.model3.PassengerSsr
import com.lorberix.mea.pegasus.ui.meltedex.refund.success.MelteDexAutoAssignedSeatsViewHolder

class AutoAssignedSeatsAdapter : BaseRecyclerAdapter<MelteDexAutoAssignedSeatsViewHolder>() {

    private val segments: ArrayList<PassengerSsr> = ArrayList()

    private var segmentId: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MelteDexAutoAssignedSeatsViewHolder {
        return MelteDexAutoAssignedSeatsViewHolder(parent)
    }

    override fun onBindViewHolder(holder: MelteDexAutoAssignedSeatsViewHolder, position: Int) {
        val seat = segments[position]
        // segmentId stays null until setSegments runs, so orEmpty passes an empty string in that
        // case; the list is also empty until then, so no rows are bound.
        holder.bindPassenger(seat, segmentId.orEmpty())
    }

    fun setSegments(list: List<PassengerSsr>, segmentId: String) {
        segments.clear()
        segments.addAll(list)
        this.segmentId = segmentId
        notifyDataSetChanged()
    }

    override fun getItemCount() = segments.size
}
