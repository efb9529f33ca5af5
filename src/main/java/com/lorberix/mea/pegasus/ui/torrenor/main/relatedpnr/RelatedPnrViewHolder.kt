/*
 * Fills one list row of the related-PNR sheet, writing the item's key and value into two text
 * views.
 */
package com.lorberix.mea.pegasus.ui.torrenor.main.relatedpnr

import android.view.ViewGroup
import app.cards.DisposingViewHolder
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import com.lorberix.mea.pegasus.ui.torrenor.main.relatedpnr.RelatedPnrItem as RelatedPnr

class RelatedPnrViewHolder(parent: ViewGroup) : DisposingViewHolder(parent, R.layout.list_item_related_pnr) {

    @BindView(R.id.list_item_related_pnr_text_view_key)
    lateinit var textViewKey: PGSTextView

    @BindView(R.id.list_item_related_pnr_text_view_value)
    lateinit var textViewValue: PGSTextView

    /**
     * Called for each displayed item; setting both texts every time overwrites whatever a recycled
     * row showed before.
     */
    fun bind(relatedPnr: RelatedPnr) {
        textViewKey.setText(relatedPnr.key)
        textViewValue.setText(relatedPnr.value)
    }


}
