package availability3

import android.view.ViewGroup
import app.cards.BindingViewHolder
import app.ui.binding.RefundOfferDetailDividerBinding

/**
 * A plain divider row; it shows nothing of its own.
 */
class SummaryDividerViewHolder(parent: ViewGroup) :
    BindingViewHolder<RefundOfferDetailDividerBinding>(parent, RefundOfferDetailDividerBinding::inflate)
