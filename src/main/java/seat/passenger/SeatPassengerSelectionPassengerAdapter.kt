/*
 * Shows passenger rows in an adapter whose list, passengerList, it owns and changes in place. A
 * tap is reported through onItemClick, and selectPassenger marks one row as selected. Both
 * selectPassenger and updatePassengers call onSelectedPositionUpdate last, so the callback sees
 * the list and flags after they change.
 */
package seat.passenger

import android.view.ViewGroup
import animation.submitListWithDiff
import app.cards.DelegateAdapter
import com.lorberix.mea.pegasus.ui.ssr.seat.passenger.SeatPassengerSelectionPassengerViewHolder

class SeatPassengerSelectionPassengerAdapter(
    val passengerList: ArrayList<SeatPassengerSelectionPassengerUIModel> = ArrayList(),
    private val onItemClick: (SeatPassengerSelectionPassengerUIModel) -> Unit,
    private val onSelectedPositionUpdate: () -> Unit
) : DelegateAdapter<SeatPassengerSelectionPassengerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatPassengerSelectionPassengerViewHolder {
        return SeatPassengerSelectionPassengerViewHolder(parent)
    }

    override fun onBindViewHolder(holder: SeatPassengerSelectionPassengerViewHolder, position: Int) {
        holder.bindModel(passengerList[position], onItemClick)
    }

    override fun getItemCount(): Int {
        return passengerList.size
    }

    // Only the given passenger stays selected
    fun selectPassenger(model: SeatPassengerSelectionPassengerUIModel) {
        // indexOf uses data-class equality, so it finds the first entry whose fields all match. If
        // nothing matches, it returns -1 and every row ends up unselected.
        passengerList.indexOf(model).let {
            passengerList.forEachIndexed { index, passenger ->
                passenger.selected = index == it
            }
        }
        // A full refresh is needed because the selected flag can change on any row, not only the
        // tapped one.
        notifyDataSetChanged()
        onSelectedPositionUpdate()
    }

    fun updatePassengers(passengerList: List<SeatPassengerSelectionPassengerUIModel>) {
        submitListWithDiff(this.passengerList, passengerList)
        onSelectedPositionUpdate()
    }
}
