/*
 * Wraps a flight flex item in a card whose header and detail layouts are inflated separately and
 * handed to a PGSExpandableView, which is inflated into the card. expandDetails and
 * collapseDetails delegate to that view. Header taps pass through onHeaderClick, which brackets
 * handleHeaderClick with Dynatrace enter and exit calls.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.expandableview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import app.ui.binding.AvailabilityFlexItemBinding
import app.ui.binding.AvailabilityFlexItemDetailBinding
import app.ui.binding.AvailabilityFlexItemHeaderBinding
import com.dynatrace.android.callback.Callback
import com.lorberix.mea.pegasus.ui.common.PGSExpandableView

class AvailabilityFlexItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    CardView(context, attrs, defStyleAttr) {
    /**
     * Inflated without attaching, because the init block hands these roots to the expandable view
     * rather than adding them to the card.
     */
    val bindingHeader = AvailabilityFlexItemHeaderBinding.inflate(LayoutInflater.from(context), this, false)
    val bindingDetails = AvailabilityFlexItemDetailBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * Attached to the card, so its root is the card's only child and what expandableView returns.
     */
    private val expandableBinding = AvailabilityFlexItemBinding.inflate(LayoutInflater.from(context), this, true)
    private val expandableView: PGSExpandableView
        get() = expandableBinding.root

    init {
        useCompatPadding = true
        expandableView.headerView = bindingHeader.root
        expandableView.expandableView = bindingDetails.root

        // The listener goes on the header view assigned above, so it has to follow that
        // assignment.
        expandableView.headerView.setOnClickListener { onHeaderClick(it) }
    }

    fun handleHeaderClick(view: View?) {
    }

    fun expandDetails() {
        expandableView.expand()
    }

    fun collapseDetails() {
        expandableView.collapse()
    }

    // Reports the header click to Dynatrace around the handler.
    fun onHeaderClick(view: View) {
        Callback.onClick_enter(view)
        try {
            handleHeaderClick(view)
        } finally {
            // Runs in finally so every enter call is paired with an exit call, even when the
            // handler throws.
            Callback.onClick_exit()
        }
    }
}
