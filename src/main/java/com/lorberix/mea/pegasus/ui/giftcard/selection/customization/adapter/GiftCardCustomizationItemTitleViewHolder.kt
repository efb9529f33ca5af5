/*
 * Binds a title item by copying the model's title and subtitle into two text views, with no
 * listeners or subscriptions.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection.customization.adapter

import android.view.ViewGroup
import butterknife.BindView
import app.cards.DisposingViewHolder
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import giftcard.customization.GiftCardCustomizationItemTitleModel

class GiftCardCustomizationItemTitleViewHolder(parentView: ViewGroup) : DisposingViewHolder(parentView, R.layout.list_item_giftcard_title) {

    @BindView(R.id.layout_giftcard_item_title_textview_title)
    lateinit var textViewTitle: PGSTextView
    @BindView(R.id.layout_giftcard_item_title_textview_subtitle)
    lateinit var textViewSubtitle: PGSTextView

    /**
     * Both texts are overwritten on every bind, so a recycled holder keeps nothing from its
     * previous model.
     */
    fun bind(model: GiftCardCustomizationItemTitleModel) {
        textViewTitle.text = model.title
        textViewSubtitle.text = model.subtitle
    }
}
