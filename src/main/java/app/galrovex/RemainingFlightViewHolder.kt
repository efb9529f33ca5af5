/*
 * Binds a RemainingFlightItemUIModel to a row inflated from
 * ListItemFlexSeatSameSeatOfferRemainingFlightBinding.
 */
package app.galrovex

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cards.BindingViewHolder
import app.ui.binding.ListItemFlexSeatSameSeatOfferRemainingFlightBinding
import com.lorberix.mea.pegasus.ui.common.PGSTextView

class RemainingFlightViewHolder(parent: ViewGroup) :
        BindingViewHolder<ListItemFlexSeatSameSeatOfferRemainingFlightBinding>(parent, RemainingFlightInflater) {

    /**
     * Inflater object handed to BindingViewHolder, which calls it with the layout inflater, the
     * parent and the attach flag.
     */
    object RemainingFlightInflater : (LayoutInflater, ViewGroup?, Boolean) -> ListItemFlexSeatSameSeatOfferRemainingFlightBinding {
        override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean): ListItemFlexSeatSameSeatOfferRemainingFlightBinding {
            return ListItemFlexSeatSameSeatOfferRemainingFlightBinding.inflate(inflater, viewGroup, attachToRoot)
        }
    }

    /**
     * The inflated root must be a PGSTextView or the cast throws; the flight string is shown
     * exactly as given, with no formatting.
     */
    fun bind(uiModel: RemainingFlightItemUIModel) {
        (itemView as PGSTextView).text = uiModel.flight
    }
}
