/*
 * Shows a flex info text whose link part triggers the model's linkClickListener.
 */
package com.lorberix.mea.pegasus.ui.ssr.other.flex

import android.view.ViewGroup
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.cards.DisposingViewHolder
import app.flex.FlexInfoItemModel
import app.flow2.TextSpans

class FlexFlightInformationViewHolder(parentView: ViewGroup) :
    DisposingViewHolder(parentView, R.layout.list_item_flex_flight_info_text) {

    @BindView(R.id.list_item_flex_flight_textview_info)
    lateinit var textViewInfo: PGSTextView

    /**
     * The detail string holds the text, and the flexPage string marks the part that becomes a
     * link. Only the listener comes from the model.
     */
    fun bind(uiModel: FlexInfoItemModel) {
        TextSpans.setLinkText(
            R.string.ssr_flex_flexDetail_text,
            textViewInfo,
            R.string.ssr_flex_flexPage_text,
            uiModel.linkClickListener
        )
    }
}
