/*
 * Binds a CurrentFlightTitleItemUIModel to a row inflated from
 * FlexSeatSameSeatOfferFlightTitleBinding, using the inflater object handed to BindingViewHolder.
 */
package app.galrovex

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cards.BindingViewHolder
import app.ui.binding.FlexSeatSameSeatOfferFlightTitleBinding
import com.lorberix.mea.pegasus.ui.common.PGSTextView

class CurrentFlightTitleViewHolder(parent: ViewGroup) :
        BindingViewHolder<FlexSeatSameSeatOfferFlightTitleBinding>(parent, CurrentFlightTitleInflater) {

    object CurrentFlightTitleInflater : (LayoutInflater, ViewGroup?, Boolean) -> FlexSeatSameSeatOfferFlightTitleBinding {
        override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean): FlexSeatSameSeatOfferFlightTitleBinding {
            return FlexSeatSameSeatOfferFlightTitleBinding.inflate(inflater, viewGroup, attachToRoot)
        }
    }

    /**
     * The inflated root must itself be a PGSTextView, since the model text goes straight onto it;
     * any other root type makes the cast throw ClassCastException.
     */
    fun bind(uiModel: CurrentFlightTitleItemUIModel) {(itemView as PGSTextView).text = uiModel.text}
}
