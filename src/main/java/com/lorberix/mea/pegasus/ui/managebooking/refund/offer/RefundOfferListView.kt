/*
 * Lays out one RefundOfferCardView per refund offer and keeps at most one card selected. Cards
 * report taps to onIndexSelected, which clears the others and forwards the index to the listener
 * given in setOffers.
 */
package com.lorberix.mea.pegasus.ui.managebooking.refund.offer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.extensions.getChildViews
import app.model3.RefundOffer
import app.refund.OnIndexChangedListener
import app.refund.OnIndexSelectedListener
import app.refund.RefundOfferCardView
import app.ui.binding.RefundOfferListAreaBinding

class RefundOfferListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), OnIndexSelectedListener {
    private val binding = RefundOfferListAreaBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: OnIndexChangedListener? = null

    init {
        orientation = VERTICAL
    }

    /**
     * For index 1 of three cards, cards 0 and 2 are deselected; children that are not
     * RefundOfferCardView are skipped by the safe cast.
     */
    override fun onIndexSelected(index: Int) {
        binding.contentLayout.getChildViews()
            .filterIndexed { i, _ -> i != index }
            .map { view ->
                (view as? RefundOfferCardView)?.selectOffer(false)
            }
        listener?.onIndexChanged(index)
    }

    fun setOffers(offers: List<RefundOffer>?, listener: OnIndexChangedListener) {
        this.listener = listener
        // Clearing first stops repeated calls from stacking duplicate cards.
        binding.contentLayout.removeAllViews()
        // Matches the activity's rule: a null list also counts as multi-offer.
        val isMultiRefundAvailable = offers?.size != 1

        offers?.forEachIndexed { index, offer ->
            val offerView = RefundOfferCardView(context, model = offer, modelIndex = index, clickListener = this)
            offerView.bind(offer, isMultiRefundAvailable)
            binding.contentLayout.addView(offerView)
        }
    }
}
