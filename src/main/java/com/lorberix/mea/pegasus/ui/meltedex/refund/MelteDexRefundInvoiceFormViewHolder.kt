/*
 * Row that shows either a filled invoice form or an empty add prompt, depending on whether the
 * bound model holds invoiceFormModel. The filled form is inflated into layoutForm by invoice type,
 * using the shared company or individual filled-form holders. The edit link toggles between the
 * two states. With the form hidden, it asks the listener to confirm; with the form shown, it tells
 * the listener to dismiss and clears the model in place.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.OnClick
import app.cards.DisposingViewHolder
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.paymentsummary.invoice.InvoiceInfoCompanFormFilledViewHolder
import com.lorberix.mea.pegasus.ui.paymentsummary.invoice.InvoiceInfoIndividualFormFilledViewHolder
import com.renbefen.pegasus.R
import app.meltedex.MelteDexRefundDialogListener
import app.meltedex.MelteDexReissueSummaryInvoiceUiModel
import app.extensions.setVisibility
import app.invoice.InvoiceInfoUiModel
import app.invoice.InvoiceType
import app.localization.LocalizedStrings

class MelteDexRefundInvoiceFormViewHolder(parent: ViewGroup, private val listener: MelteDexRefundDialogListener?) : DisposingViewHolder(parent, R.layout.list_item_easy_seat_refund_invoice) {

    @BindView(R.id.layoutForm)
    lateinit var layoutForm: LinearLayout

    @BindView(R.id.textViewEdit)
    lateinit var textViewEdit: PGSTextView

    private lateinit var model: MelteDexReissueSummaryInvoiceUiModel

    /**
     * Kept so that later resets and click handling can read or clear the same model.
     */
    fun bind(model: MelteDexReissueSummaryInvoiceUiModel) {
        this.model = model
        if (model.invoiceFormModel != null) showInvoiceForm() else resetToEmptyForm()
    }

    private fun resetToEmptyForm() {
        layoutForm.setVisibility(false)
        layoutForm.removeAllViews()
        textViewEdit.setText(LocalizedStrings.getString(R.string.payment_invoice_addInvoice_button))
        // Clearing the field on the shared model keeps a later rebind of this item empty as well.
        model.invoiceFormModel = null
    }

    private fun showInvoiceForm() {
        textViewEdit.setText(LocalizedStrings.getString(R.string.general_clear_button))
        // Removing old children first stops repeated binds from stacking several forms.
        layoutForm.removeAllViews()
        showFilledForm(
            invoiceFormModel = model.invoiceFormModel!!
        )
        layoutForm.setVisibility(true)
    }

    private fun showFilledForm(invoiceFormModel: InvoiceInfoUiModel) {
        when (invoiceFormModel.invoiceType) {
            InvoiceType.COMPANY -> inflateCompanyForm(invoiceFormModel)
            InvoiceType.INDIVIDUAL -> inflateIndividualForm(invoiceFormModel)
            // A form with no invoice type is rejected with IllegalStateException instead of being
            // left blank.
            null -> throw IllegalStateException("Unknown invoice type!")
        }
    }

    private fun inflateCompanyForm(invoiceFormModel: InvoiceInfoUiModel) {
        // Inflated against layoutForm for its layout params but not attached, so the addView below
        // adds it exactly once.
        val view: View = LayoutInflater.from(itemView.context).inflate(
            R.layout.layout_invoice_form_filled_company,
            layoutForm,
            false
        )
        with(InvoiceInfoCompanFormFilledViewHolder(view)) {
            bind(
                uiModel = invoiceFormModel
            )
        }
        layoutForm.addView(view)
    }

    private fun inflateIndividualForm(invoiceFormModel: InvoiceInfoUiModel) {
        val view: View = LayoutInflater.from(itemView.context).inflate(
            R.layout.layout_invoice_form_filled_individual,
            layoutForm,
            false
        )
        with(InvoiceInfoIndividualFormFilledViewHolder(view)) {
            bind(
                uiModel = invoiceFormModel
            )
        }
        layoutForm.addView(view)
    }

    @OnClick(R.id.textViewEdit)
    fun onClickEditInvoice() {
        // GONE is read as no form shown; any other visibility counts as a shown form and gets
        // cleared.
        if (layoutForm.visibility == View.GONE) {
            listener?.onConfirm()
        } else {
            listener?.onDismiss()
            resetToEmptyForm()
        }
    }

}
