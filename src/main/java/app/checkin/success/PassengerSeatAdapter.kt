/*
 * Shows one row per CheckinSuccessPassengerInfoModel: each holder is created from the parent and
 * bound with the name and seat text of the item at its position, from a list fixed at
 * construction.
 */
package app.checkin.success

import recycler.BaseRecyclerAdapter
import android.view.ViewGroup
import com.lorberix.mea.pegasus.ui.checkin.success.CheckinSuccessPassengerViewHolder

/**
 * RecyclerView adapter for displaying passenger seat list.
 *
 * Simply binds name and seat info using the data class.
 */
class PassengerSeatAdapter(
    private val passengerList: List<CheckinSuccessPassengerInfoModel>
) : BaseRecyclerAdapter<CheckinSuccessPassengerViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CheckinSuccessPassengerViewHolder {
        return CheckinSuccessPassengerViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: CheckinSuccessPassengerViewHolder,
        position: Int
    ) {
        // Positions run from 0 to the list size minus one, as reported by getItemCount.
        val item = passengerList[position]
        holder.bind(item.passengerName, item.seatInformation)
    }

    override fun getItemCount() = passengerList.size
}
