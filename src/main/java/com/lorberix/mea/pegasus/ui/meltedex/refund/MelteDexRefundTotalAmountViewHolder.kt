/*
 * Shows the total amount row of a seat refund summary: a localized title with its amount. When a
 * refund amount is present, it also shows a refund line with its label and a charge detail area.
 * An extra information area appears only when the model reports multiple amounts.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund

import android.view.ViewGroup
import android.widget.LinearLayout
import animation.setVisible
import app.cards.DisposingViewHolder
import app.meltedex.MelteDexRefundTotalAmountUiModel
import app.localization.LocalizedStrings
import app.util4.orFalse
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class MelteDexRefundTotalAmountViewHolder(parent: ViewGroup) : DisposingViewHolder(parent, R.layout.list_item_easy_seat_total_amount) {
    @BindView(R.id.melteDexTotalAmount_textView_label)
    lateinit var labelTextView: PGSTextView

    @BindView(R.id.melteDexTotalAmount_textView_amount)
    lateinit var amountTextView: PGSTextView

    @BindView(R.id.melteDexTotalAmount_linearLayout_refundAmountContainer)
    lateinit var refundAmountContainer: LinearLayout

    @BindView(R.id.melteDexTotalAmount_textView_refundAmount)
    lateinit var refundAmountTextView: PGSTextView

    @BindView(R.id.melteDexTotalAmount_linearLayout_refundChargeDetailContainer)
    lateinit var refundChargeDetailContainer: LinearLayout

    @BindView(R.id.melteDexTotalAmount_linearLayout_informationAreaContainer)
    lateinit var informationAreaContainer: LinearLayout

    @BindView(R.id.melteDexTotalAmount_textView_refundAmountLabel)
    lateinit var refundAmountLabelTextView: PGSTextView

    fun bindUiModel(uiModel: MelteDexRefundTotalAmountUiModel) = with(uiModel) {

        // title and the refund label go through LocalizedStrings, while amount and refundAmount
        // are shown as given.
        labelTextView.text = LocalizedStrings.getString(title)
        amountTextView.text = amount
        refundAmountTextView.text = refundAmount
        refundAmountLabelTextView.text = LocalizedStrings.getString(R.string.melteDex_reissueSummary_refundAmount_label)

        // Both refund containers use the same test: a null or empty refundAmount hides them. An
        // amount of "" therefore shows no refund line, even though its text was set above.
        refundAmountContainer.setVisible(refundAmount?.isNotEmpty().orFalse())

        refundChargeDetailContainer.setVisible(refundAmount?.isNotEmpty().orFalse())

        // Shown only when the model's isMultipleAmount flag is true, hidden otherwise.
        informationAreaContainer.setVisible(isMultipleAmount)

    }
}
