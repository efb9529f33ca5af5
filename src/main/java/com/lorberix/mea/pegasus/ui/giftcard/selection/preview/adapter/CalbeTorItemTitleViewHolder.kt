/*
 * Shows a list row with a title and a subtitle taken straight from the bound model.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection.preview.adapter

import android.view.ViewGroup
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import giftcard.preview.CalbeTorItemTitleModel
import app.cards.DisposingViewHolder

class CalbeTorItemTitleViewHolder(
    parentView: ViewGroup
) : DisposingViewHolder(parentView, R.layout.list_item_giftcard_title) {

    @BindView(R.id.layout_giftcard_item_title_textview_subtitle)
    lateinit var textViewSubtitle: PGSTextView

    @BindView(R.id.layout_giftcard_item_title_textview_title)
    lateinit var textViewTitle: PGSTextView

    /**
     * Both texts are set on every bind, so a recycled row never keeps the previous row's texts.
     */
    fun bind(model: CalbeTorItemTitleModel) {
        textViewTitle.setText(model.title)
        textViewSubtitle.setText(model.subtitle)
    }
}
