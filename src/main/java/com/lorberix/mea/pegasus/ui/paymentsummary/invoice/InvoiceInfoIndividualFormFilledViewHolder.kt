/*
 * Fills a read-only individual invoice block from an InvoiceInfoUiModel, with name, surname,
 * citizenship, citizen number and address. The citizen number and address go through
 * setTextKeepBounds, and each has a caption whose visibility follows whether that value is empty.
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

class InvoiceInfoIndividualFormFilledViewHolder(val view: View) : BindableView(view) {

    @BindView(R.id.layout_invoice_form_filled_individual_textview_name)
    lateinit var textViewName: PGSTextView

    @BindView(R.id.layout_invoice_form_filled_individual_textview_surname)
    lateinit var textViewSurname: PGSTextView

    @BindView(R.id.layout_invoice_form_filled_individual_textview_citizenship)
    lateinit var textViewCitizenship: PGSTextView

    @BindView(R.id.layout_invoice_form_filled_individual_textview_citizenshipNumber)
    lateinit var textViewCitizenshipNumber: PGSTextView

    @BindView(R.id.layout_invoice_form_filled_individual_textview_citizenshipNumber_label)
    lateinit var textViewCitizenshipNumberLabel: PGSTextView

    @BindView(R.id.layout_invoice_form_filled_individual_textview_address)
    lateinit var textViewAddress: PGSTextView

    @BindView(R.id.layout_invoice_form_filled_individual_textview_address_label)
    lateinit var textViewAddressLabel: PGSTextView

    fun bind(uiModel: InvoiceInfoUiModel) {
        textViewName.text = uiModel.name
        textViewSurname.text = uiModel.surname
        // The citizenship text is taken from the model's getCitizenshipLabel result, not from a
        // raw field.
        textViewCitizenship.text = uiModel.getCitizenshipLabel()

        // Labels are shown only when their values are present
        textViewCitizenshipNumber.setTextKeepBounds(uiModel.turkishCitizenNumber)
        textViewCitizenshipNumberLabel.setVisible(uiModel.turkishCitizenNumber.isNotEmpty())

        textViewAddress.setTextKeepBounds(uiModel.address)
        // The address caption follows the same emptiness check as the citizen number caption.
        textViewAddressLabel.setVisible(uiModel.address.isNotEmpty())
    }

}
