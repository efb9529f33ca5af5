/*
 * Shows each passenger as one row, building a new PassengerListViewHolder for each row and binding
 * it to the passenger at that position.
 */
package app.passengerlist

import android.view.ViewGroup
import app.model3.Passenger
import com.lorberix.mea.pegasus.ui.paymentsummary.passenger.PassengerListViewHolder
import recycler.BaseRecyclerAdapter

/**
 * The row count and binding both read this list directly, so its size when the list is laid out
 * sets the number of rows.
 */
class PassengerListAdapter(private var passengers: ArrayList<Passenger>) :
    BaseRecyclerAdapter<PassengerListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerListViewHolder {
        return PassengerListViewHolder(parent)
    }

    override fun onBindViewHolder(viewHolder: PassengerListViewHolder, position: Int) {
        viewHolder.bind(passengers[position])
    }

    override fun getItemCount(): Int {
        return passengers.size
    }
}
