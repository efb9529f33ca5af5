package com.lorberix.mea.pegasus.ui.paymentsummary.invoice

import android.view.View
import animation.setTextKeepBounds
import animation.setVisible
import app.cards.BindableView
import app.invoice.InvoiceInfoUiModel
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSTextView

class InvoiceInfoCompanFormFilledViewHolder(val view: View) : BindableView(view) {
    @BindView
    lateinit var textViewCompanyName: PGSTextView

    @BindView
    lateinit var textViewTaxOffice: PGSTextView

    @BindView
    lateinit var textViewTaxNumber: PGSTextView

    @BindView
    lateinit var textViewCompanyAddress: PGSTextView

    @BindView
    lateinit var textViewCompanyAddressLabel: PGSTextView

    /**
     * The company address label is shown only when an address is present. The other fields are set
     * without a visibility check.
     */
    fun bind(uiModel: InvoiceInfoUiModel) {
        textViewCompanyName.text = uiModel.firmName
        textViewTaxOffice.text = uiModel.taxOffice
        textViewTaxNumber.text = uiModel.taxNumber
        // This field may be empty, so its label visibility follows the value below.
        textViewCompanyAddress.setTextKeepBounds(uiModel.companyAddress)
        textViewCompanyAddressLabel.setVisible(uiModel.companyAddress.isNotEmpty())
    }
}
