/*
 * Feeds a list of flight status rows: each position is wrapped, together with the shared dialog
 * manager and the display flags, into a FlightStatusViewUiModel and handed to a
 * FlightStatusSwipeViewHolder. The backing ArrayList is the same object passed to the constructor.
 * removeItem and replaceItems change it in place and then send the matching change notification.
 */
package flightstatus3

import android.view.ViewGroup
import app.cards.DelegateAdapter
import app.model3.PgsFlightStatusInfo
import com.lorberix.mea.pegasus.core.dialog.DialogManager
import flightstatus.FlightStatusListener
import flightstatus.FlightStatusViewUiModel

class FlightStatusListAdapter(
    private val items: ArrayList<PgsFlightStatusInfo>,
    private val listener: FlightStatusListener,
    private val dialogDelegate: DialogManager,
    private val swipeEnabled: Boolean = false,
    private val showHeader: Boolean = false
) : DelegateAdapter<FlightStatusSwipeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FlightStatusSwipeViewHolder(parent, listener)

    override fun onBindViewHolder(holder: FlightStatusSwipeViewHolder, position: Int) {
        val currentItem = items[position]
        // Only the first row may auto-swipe, and only when swiping is enabled for the whole list.
        val autoSwipe = swipeEnabled && position == 0

        holder.bindUiModel(
            FlightStatusViewUiModel(
                currentItem,
                dialogDelegate,
                swipeEnabled = swipeEnabled,
                autoSwipe = autoSwipe,
                showHeader = showHeader
            )
        )
    }

    override fun getItemCount() = items.size

    // Returns true when the list has become empty.
    fun removeItem(item: PgsFlightStatusInfo): Boolean {
        // The index is taken before removal, because notifyItemRemoved needs the row's old
        // position and indexOf matches the same first occurrence that remove deletes.
        val index = items.indexOf(item)
        items.remove(item)
        notifyItemRemoved(index)
        return items.isEmpty()
    }

    fun replaceItems(items: ArrayList<PgsFlightStatusInfo>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
