/*
 * RecyclerView adapter that binds one row per entry in passengers and hands the click callback to
 * every view holder it creates.
 */
package app.ife2

import android.view.ViewGroup
import com.lorberix.mea.pegasus.ui.ssr.ife.IFEPassengerSelectionViewHolder
import recycler.BaseRecyclerAdapter

class IfePassengerAdapter(private val onClickToPassenger: (Int) -> Unit) : BaseRecyclerAdapter<IFEPassengerSelectionViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter by itself.
     */
    var passengers: List<IfePassengerListItem> = arrayListOf()

    override fun onBindViewHolder(holder: IFEPassengerSelectionViewHolder, position: Int) = holder.bind(passengers[position], position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IFEPassengerSelectionViewHolder = IFEPassengerSelectionViewHolder(parent, onClickToPassenger)

    override fun getItemCount(): Int = passengers.size
}
