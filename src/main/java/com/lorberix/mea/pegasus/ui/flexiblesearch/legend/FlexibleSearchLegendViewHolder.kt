/*
 * Holds one legend row inflated from the list item layout, with both text views bound through
 * ButterKnife annotations; bind puts the model's icon and label into the first view and its
 * content into the second.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.legend

import android.view.ViewGroup
import butterknife.BindView
import flexiblesearch.legend.FlexibleSearchLegendUIModel
import app.cards.DisposingViewHolder
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class FlexibleSearchLegendViewHolder(parentView: ViewGroup) : DisposingViewHolder(parentView, R.layout.list_item_legend) {

    @BindView(R.id.list_item_legend_label)
    lateinit var textViewLabel: PGSTextView

    @BindView(R.id.list_item_legend_content)
    lateinit var textViewContent: PGSTextView

    fun bind(uiModel: FlexibleSearchLegendUIModel) {
        with(textViewLabel){
            setDrawableFromResource(uiModel.icon,0)
            text = uiModel.label
        }
        textViewContent.text = uiModel.content
    }
}
