/*
 * Binds a freeze-price row: the model's message is resolved through StringResolver, and taps on
 * the text call the optional onClickAction, which does nothing when null.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.flight

import android.view.ViewGroup
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import fo.FreezePriceUIModel
import jq.BaseViewHolder
import app.localization.StringResolver

class AvailabilityFreezePriceViewHolder(parent: ViewGroup, val onClickAction: (() -> Unit)?) :
        BaseViewHolder(parent, R.layout.list_item_availability_freeze_price) {

    @BindView(R.id.listItemAvailabilityFreezePriceMessage)
    lateinit var textViewMessage: PGSTextView

    fun bindFreezePrice(uiModel: FreezePriceUIModel) {
        textViewMessage.text = StringResolver.getString(uiModel.message)
        // The listener is set again on every bind and replaces the previous one.
        textViewMessage.setOnClickListener { onClickAction?.invoke() }
    }
}
