/*
 * Shows one information row of the seat list. The base holder gets an inflater object that builds
 * the binding, and bind copies the model's text into the row's single text view.
 */
package app.seat.map

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cards.BindingViewHolder
import app.ui.binding.SeatAssignedInfoBinding

class SeatAssignedInfoViewHolder(parent: ViewGroup) : BindingViewHolder<SeatAssignedInfoBinding>(parent, SeatAssignedInfoBindingInflater) {

    fun bind(uiModel: SeatInformationUIModel) {
        binding.listItemSeatAssignedInfoTextView.apply {
            text = uiModel.informationText
        }
    }

    private object SeatAssignedInfoBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> SeatAssignedInfoBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean): SeatAssignedInfoBinding =
                SeatAssignedInfoBinding.inflate(inflater, parent, attachToRoot)
    }
}
