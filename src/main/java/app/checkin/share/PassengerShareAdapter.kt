/*
 * Shows a list of passengers in a RecyclerView, either only the first passenger (collapsed, the
 * starting state) or all of them. getItemCount derives the visible row count from the collapsed
 * flag, and updateCollapsed reports the rows after the first as inserted or removed so the list
 * can animate. replaceItems refills the adapter's own list and refreshes every row.
 */
package app.checkin.share

import android.view.ViewGroup
import recycler.BaseRecyclerAdapter
import app.model3.Passenger
import com.lorberix.mea.pegasus.ui.checkin.share.ShareInfoItemPassengerViewHolder

class PassengerShareAdapter(private val itemList: ArrayList<Passenger> = arrayListOf()) : BaseRecyclerAdapter<ShareInfoItemPassengerViewHolder>() {

    private var collapsed: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareInfoItemPassengerViewHolder {
        return ShareInfoItemPassengerViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ShareInfoItemPassengerViewHolder, position: Int) {
        holder.bindPassenger(itemList[position])
    }

    override fun getItemCount(): Int {
        // With three passengers, collapsed shows 1 row and expanded shows 3; an empty list shows 0
        // either way.
        return if (collapsed) minOf(1, itemList.size) else itemList.size
    }

    fun updateCollapsed(collapsed: Boolean) {
        this.collapsed = collapsed
        // With zero or one passenger the visible count is the same in both states, so no change is
        // reported.
        if (itemList.size > 1) {
            if (collapsed) {
                notifyItemRangeRemoved(1, itemList.size - 1)
            } else
                notifyItemRangeInserted(1, itemList.size - 1)

        }
    }

    fun replaceItems(items: ArrayList<Passenger>) {
        itemList.run {
            clear()
            addAll(items)
        }
        notifyDataSetChanged()
    }

}
