/*
 * Shows selection rows through view holders that report changes to the given listener. It reads
 * the chosen passengers back from the same item list it binds by position.
 */
package checkin

import android.view.ViewGroup
import com.lorberix.mea.pegasus.ui.checkin.passengerselection.CheckinPassengerSelectionViewHolder
import app.model3.Passenger
import recycler.BaseRecyclerAdapter
import app.util4.BooleanUtils

class PassengerSelectionAdapter(val uiModelList: List<CheckinPassengerSelectionItemModel>,
                                val listener: PassengerSelectionListener) : BaseRecyclerAdapter<CheckinPassengerSelectionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CheckinPassengerSelectionViewHolder(parent, listener)

    override fun onBindViewHolder(holder: CheckinPassengerSelectionViewHolder, position: Int) = holder.bind(uiModelList[position])

    override fun getItemCount() = uiModelList.size

    // Selected passengers plus selected infants and linked passengers, without those already checked in
    fun getSelectedPassengers(): List<Passenger> {
        val passengers = uiModelList.filter { it.selected }.map { it.passenger }.toMutableList()
        passengers.addAll(uiModelList.filter { it.passenger.infantPassenger != null && it.infantSelected }.map { it.passenger.infantPassenger!! }.toMutableList())
        passengers.addAll(uiModelList.filter { it.passenger.extraSeatPassenger != null && it.selected }.map { it.passenger.extraSeatPassenger!! }.toMutableList())
        return passengers.filter { !BooleanUtils.isTrue(it.checkinData?.checkinCompleted) }.toList()
    }
}
