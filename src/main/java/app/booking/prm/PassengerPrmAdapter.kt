/*
 * Shows passengers in a RecyclerView, one row per entry in passengerList, and reports row taps
 * with the tapped view and its position. New lists arrive through setItems or render, which pass
 * the current and new lists to submitListWithDiff. onBindViewHolder and getItemCount read
 * passengerList directly.
 */
package app.booking.prm

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import animation.submitListWithDiff
import app.cards.DelegateAdapter
import app.cards.UiModelRenderer
import app.contact.PassengerInfoItemDetailModel
import com.lorberix.mea.pegasus.ui.booking.passengerinfos.prm.PassengerInfoPRMPassengerViewHolder

class PassengerPrmAdapter(var passengerList: MutableList<PassengerInfoItemDetailModel>) : DelegateAdapter<PassengerInfoPRMPassengerViewHolder>(), UiModelRenderer<PassengerInfoItemDetailModel> {

    private var itemClickListener: ((View, Int) -> Unit)? = null

    /** The listener gets the row's view and its adapter position. */
    fun setOnItemClickListener(listener: (View, Int) -> Unit) {
        itemClickListener = listener
    }

    /**
     * Returns the backing list itself rather than a copy.
     */
    fun getPassengers(): List<PassengerInfoItemDetailModel> = passengerList

    fun setItems(items: List<PassengerInfoItemDetailModel>) = render(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerInfoPRMPassengerViewHolder =
        PassengerInfoPRMPassengerViewHolder(parent).apply {
            // The position is read at click time because rows are reused. NO_POSITION, which
            // appears while a row awaits layout, is dropped so the listener never gets an invalid
            // index.
            itemView.setOnClickListener { view ->
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { itemClickListener?.invoke(view, it) }
            }
        }

    override fun onBindViewHolder(
        viewHolder: PassengerInfoPRMPassengerViewHolder,
        position: Int
    ) {
        passengerList[position].let { viewHolder.bindPassenger(it) }
    }

    override fun render(uiModelList: List<PassengerInfoItemDetailModel>) {
        submitListWithDiff(passengerList,uiModelList)
    }

    override fun getItemCount(): Int {
        return passengerList.size
    }

}
