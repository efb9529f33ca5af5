package com.lorberix.mea.pegasus.ui.paymentsummary.invoice

import android.view.View
import animation.setTextKeepBounds
import animation.setVisible
import app.cards.BindableView
import app.invoice.InvoiceInfoUiModel
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSTextView

/**
 * Shows a filled individual invoice form. Name, surname and citizenship are always set.
 */
class InvoiceInfoIndividualFormFilledViewHolder(val view: View) : BindableView(view) {

    @BindView
    lateinit var textViewName: PGSTextView

    @BindView
    lateinit var textViewSurname: PGSTextView

    @BindView
    lateinit var textViewCitizenship: PGSTextView

    @BindView
    lateinit var textViewCitizenshipNumber: PGSTextView

    @BindView
    lateinit var textViewCitizenshipNumberLabel: PGSTextView

    @BindView
    lateinit var textViewAddress: PGSTextView

    @BindView
    lateinit var textViewAddressLabel: PGSTextView

    fun bind(uiModel: InvoiceInfoUiModel) {
        textViewName.text = uiModel.name
        textViewSurname.text = uiModel.surname
        // Shows the citizenship label from the model rather than a raw code.
        textViewCitizenship.text = uiModel.citizenshipLabel

        // Labels are shown only when their values are present
        textViewCitizenshipNumber.setTextKeepBounds(uiModel.turkishCitizenNumber)
        textViewCitizenshipNumberLabel.setVisible(uiModel.turkishCitizenNumber.isNotEmpty())

        // The address follows the same rule as the citizen number: an empty value also hides its
        // label.
        textViewAddress.setTextKeepBounds(uiModel.address)
        textViewAddressLabel.setVisible(uiModel.address.isNotEmpty())
    }

}
