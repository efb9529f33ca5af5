package app.booking.prm

import android.view.ViewGroup
import animation.submitListWithDiff
import app.cards.DelegateAdapter
import app.cards.UiModelRenderer
import app.contact.PassengerInfoItemDetailModel
import com.lorberix.mea.pegasus.ui.booking.passengerinfos.prm.PassengerInfoPRMPassengerViewHolder

/**
 * Shows one row per entry of passengerList. render diffs the current list against the new one.
 */
class PassengerPrmAdapter(var passengerList: List<PassengerInfoItemDetailModel>) : DelegateAdapter<PassengerInfoPRMPassengerViewHolder>(), UiModelRenderer<PassengerInfoItemDetailModel> {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerInfoPRMPassengerViewHolder = PassengerInfoPRMPassengerViewHolder(parent)

    override fun onBindViewHolder(
        viewHolder: PassengerInfoPRMPassengerViewHolder,
        position: Int
    ) {
        // position must be within passengerList, which also sizes getItemCount.
        passengerList[position].let { viewHolder.bindPassenger(it) }
    }

    override fun render(uiModelList: List<PassengerInfoItemDetailModel>) {
        submitListWithDiff(passengerList,uiModelList)
    }

    override fun getItemCount(): Int {
        return passengerList.size
    }

}
