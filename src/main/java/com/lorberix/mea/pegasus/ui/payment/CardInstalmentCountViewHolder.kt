/*
 * Binds one instalment-count list item by showing the count's text and switching the item
 * background between two outlined drawables, depending on whether the item is selected.
 */
package com.lorberix.mea.pegasus.ui.payment

import android.view.ViewGroup
import app.cards.DisposingViewHolder
import app.flow2.ResourceUtils as ColorResolver
import app.payment2.CardInstallmentCountModel
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class CardInstalmentCountViewHolder(parentView: ViewGroup) :
    DisposingViewHolder(parentView, R.layout.list_item_payment_installment_count) {

    @BindView(R.id.list_item_payment_text_view_installment_count)
    lateinit var textviewInstallmentCount: PGSTextView

    fun bind(uiModel: CardInstallmentCountModel) {
        textviewInstallmentCount.text = uiModel.installmentCount.text
        // The background is set on every bind, whether or not the item is selected, so a recycled
        // view never keeps a previous item's highlight.
        itemView.background = if (uiModel.selected)
            ColorResolver.getDrawable(R.drawable.rounded_rect_stroke_2dp_base)
        else
            ColorResolver.getDrawable(R.drawable.rounded_rectangle_stroke_4dp_grey600)
    }

}
