/*
 * Renders the invoice row of the preview list in one of two states, chosen by whether the bound
 * model carries an invoiceFormModel. When it does, a filled company or individual form is inflated
 * into layoutForm and the button reads "clear". When it does not, the form is hidden and emptied
 * and the button reads "add invoice". The button asks the listener to continue to the invoice
 * screen when no form is shown, and otherwise clears the form.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection.preview.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.paymentsummary.invoice.InvoiceInfoCompanFormFilledViewHolder
import com.lorberix.mea.pegasus.ui.paymentsummary.invoice.InvoiceInfoIndividualFormFilledViewHolder
import com.renbefen.pegasus.R
import app.extensions.setVisibility
import app.invoice.InvoiceInfoUiModel
import app.invoice.InvoiceType
import app.localization.LocalizedStrings
import giftcard.preview.CalbeTorItemInvoiceModel
import calbetor.CalbeTorListener
import app.cards.DisposingViewHolder

class CalbeTorItemInvoiceViewHolder(
    parentView: ViewGroup,
    private val listener: CalbeTorListener?
) : DisposingViewHolder(parentView, R.layout.list_item_giftcard_preview_invoice) {

    @BindView(R.id.list_item_giftcard_preview_invoice_form)
    lateinit var layoutForm: LinearLayout

    @BindView(R.id.list_item_giftcard_preview_invoice_textview_edit)
    lateinit var textViewEdit: PGSTextView

    /**
     * Shared with the adapter's list, so resetForm's change to it outlives this view holder.
     */
    lateinit var model: CalbeTorItemInvoiceModel

    fun bind(model: CalbeTorItemInvoiceModel) {
        this.model = model
        // showFilledForm returns Unit, which is non-null, so resetForm runs only when
        // invoiceFormModel is null.
        model.invoiceFormModel?.let {
            showFilledForm()
        } ?: resetForm()
    }

    private fun resetForm() {
        layoutForm.setVisibility(false)
        layoutForm.removeAllViews()
        textViewEdit.text =
            LocalizedStrings.getString(R.string.payment_invoice_addInvoice_button)
        // Writing null into the model keeps a later rebind of this row in the empty state after
        // the user clears it.
        model.invoiceFormModel = null
    }

    // A hidden form means no invoice yet, so the click asks for one; otherwise it clears the current one
    @OnClick
    fun onClickEditInvoice() {
        if (layoutForm.visibility == View.GONE) listener?.onContinue() else resetForm()
    }

    private fun bindInvoiceForm(formModel: InvoiceInfoUiModel) {
        // An invoice without a type cannot be rendered and throws instead of showing an empty
        // form.
        val invoiceType = formModel.invoiceType ?: throw IllegalStateException("Unknown invoice type!")
        when (invoiceType) {
            InvoiceType.COMPANY -> addCompanyForm(formModel)
            InvoiceType.INDIVIDUAL -> addIndividualForm(formModel)
        }
    }

    private fun addCompanyForm(formModel: InvoiceInfoUiModel) {
        // The form is inflated with attachToRoot false so it gets layoutForm's layout params, then
        // it is added once by addView.
        val view =
            LayoutInflater.from(itemView.context)
                .inflate(R.layout.layout_invoice_form_filled_company, layoutForm, false)
        InvoiceInfoCompanFormFilledViewHolder(view).bind(formModel)
        layoutForm.addView(view)
    }

    private fun addIndividualForm(formModel: InvoiceInfoUiModel) {
        val view =
            LayoutInflater.from(itemView.context)
                .inflate(
                    R.layout.layout_invoice_form_filled_individual,
                    layoutForm,
                    false
                )
        InvoiceInfoIndividualFormFilledViewHolder(view).bind(formModel)
        layoutForm.addView(view)
    }

    private fun showFilledForm() {
        textViewEdit.text = LocalizedStrings.getString(R.string.general_clear_button)
        // Old children are removed first so that repeated binds do not stack several forms.
        layoutForm.removeAllViews()
        // The !! holds because the only caller is bind, which has just checked invoiceFormModel
        // for null.
        bindInvoiceForm(model.invoiceFormModel!!)
        layoutForm.setVisibility(true)
    }
}
