/*
 * Fills a read-only company invoice block from an InvoiceInfoUiModel, with one text view per
 * company field and an address label that appears only when an address is present.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary.invoice

import com.renbefen.pegasus.R

import android.view.View
import animation.setTextKeepBounds
import animation.setVisible
import app.cards.BindableView
import app.invoice.InvoiceInfoUiModel
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSTextView

class InvoiceInfoCompanFormFilledViewHolder(val view: View) : BindableView(view) {
    @BindView(R.id.layout_invoice_form_filled_company_textview_name)
    lateinit var textViewCompanyName: PGSTextView

    @BindView(R.id.layout_invoice_form_filled_company_textview_taxOfiice)
    lateinit var textViewTaxOffice: PGSTextView

    @BindView(R.id.layout_invoice_form_filled_company_textview_taxNumber)
    lateinit var textViewTaxNumber: PGSTextView

    @BindView(R.id.layout_invoice_form_filled_company_textview_address)
    lateinit var textViewCompanyAddress: PGSTextView

    @BindView(R.id.layout_invoice_form_filled_company_textview_address_label)
    lateinit var textViewCompanyAddressLabel: PGSTextView

    fun bind(uiModel: InvoiceInfoUiModel) {
        textViewCompanyName.text = uiModel.firmName
        textViewTaxOffice.text = uiModel.taxOffice
        textViewTaxNumber.text = uiModel.taxNumber
        // The address goes through setTextKeepBounds, while the name, tax office and tax number
        // are assigned to text directly.
        textViewCompanyAddress.setTextKeepBounds(uiModel.companyAddress)
        // With an empty companyAddress, for example "", the label is hidden, so no caption is left
        // above an empty value.
        textViewCompanyAddressLabel.setVisible(uiModel.companyAddress.isNotEmpty())
    }
}
