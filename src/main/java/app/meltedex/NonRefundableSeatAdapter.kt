/*
 * Lists passengers whose seats cannot be refunded, one row per PassengerRefundUnavailable, with
 * every row using a single holder type.
 */
package app.meltedex

import android.view.ViewGroup
import recycler.BaseRecyclerAdapter
import app.model3.PassengerRefundUnavailable
import com.lorberix.mea.pegasus.ui.meltedex.refund.MelteDexRefundNonRefundableSeatViewHolder

class NonRefundableSeatAdapter(private val unavailableList: List<PassengerRefundUnavailable>) :
        BaseRecyclerAdapter<MelteDexRefundNonRefundableSeatViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MelteDexRefundNonRefundableSeatViewHolder {
        return MelteDexRefundNonRefundableSeatViewHolder(parent)
    }

    override fun onBindViewHolder(holder: MelteDexRefundNonRefundableSeatViewHolder, position: Int) {
        // Binds the entry at position. The adapter reads the constructor's list directly, so the
        // row count always equals that list's current size.
        holder.bind(unavailableList[position])
    }

    override fun getItemCount(): Int {
        return unavailableList.size
    }
}
