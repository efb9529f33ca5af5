package app.seat.map

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cards.BindingViewHolder
import com.lorberix.mea.pegasus.databinding.ListItemSeatAssignedInfoBinding

/**
 * This holder binds a SeatInformationUIModel row and sets only the second text view.
 */
class SeatAssignedInfoViewHolder(parent: ViewGroup) : BindingViewHolder<ListItemSeatAssignedInfoBinding>(parent, SeatAssignedInfoBindingInflater) {

    fun bind(uiModel: SeatInformationUIModel) {
        binding.secondTextView.apply {
            text = uiModel.informationText
        }
    }

    /**
     * This adapts the generated binding's inflate to the function type the base holder expects.
     */
    private object SeatAssignedInfoBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> ListItemSeatAssignedInfoBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean): ListItemSeatAssignedInfoBinding =
                ListItemSeatAssignedInfoBinding.inflate(inflater, parent, attachToRoot)
    }
}
