/*
 * Shows the invoice part of the check-in summary in one of two states. When an invoice is set, a
 * filled company or individual form is inflated into a container and the button reads clear.
 * Otherwise the container is hidden and empty and the button reads add invoice. bindModel stores
 * the model and picks the state from whether invoiceFormModel is set. resetInvoiceForm also sets
 * that field to null on the stored model, so a later bind of the same model shows the empty state.
 * Button taps are passed to the optional listener.
 */
package com.lorberix.mea.pegasus.ui.checkin.summary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.checkin2.SummaryCallback
import app.cards.DisposingViewHolder
import app.extensions.setVisibility
import app.invoice.InvoiceInfoUiModel
import app.invoice.InvoiceType
import app.localization.LocalizedStrings
import butterknife.BindView
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.paymentsummary.invoice.InvoiceInfoCompanFormFilledViewHolder
import com.lorberix.mea.pegasus.ui.paymentsummary.invoice.InvoiceInfoIndividualFormFilledViewHolder
import com.renbefen.pegasus.R

/**
 * The listener may be null; every call on it uses a safe call, so without a listener a tap only
 * changes this holder's own views.
 */
class CheckinSummaryInvoiceViewHolder(parentView: ViewGroup, private val listener: SummaryCallback?) : DisposingViewHolder(parentView, R.layout.list_item_checkin_summary_invoice) {

    /*
    ** UI Members
    */

    @BindView(R.id.layout_checkinSummary_invoiceForm)
    lateinit var layoutForm: LinearLayout

    @BindView(R.id.textView_checkinSummary_editInvoiceInfo)
    lateinit var textViewEdit: PGSTextView

    /*
    ** Members
    */

    private lateinit var model: SummaryItem.InvoiceForm

    /*
    ** Public Methods
    */

    fun bindModel(model: SummaryItem.InvoiceForm) {
        this.model = model
        // The model must be stored before either path, because showFilledForm and resetInvoiceForm
        // both read it.
        if (model.invoiceFormModel != null) showFilledForm()
        else resetInvoiceForm()
    }

    private fun resetInvoiceForm() {
        layoutForm.setVisibility(false)
        layoutForm.removeAllViews()
        textViewEdit.setText(LocalizedStrings.getString(R.string.payment_invoice_addInvoice_button))
        // This writes to the model object itself, not only to the views, so the cleared state
        // lasts beyond this holder's views.
        model.invoiceFormModel = null
    }

    fun bindInvoiceForm(invoiceFormModel: InvoiceInfoUiModel) {

        // An invoice type of null throws IllegalStateException instead of leaving the container
        // empty.
        when (invoiceFormModel.invoiceType) {
            InvoiceType.INDIVIDUAL -> {
                bindIndividualForm(invoiceFormModel)
            }
            InvoiceType.COMPANY -> {
                bindCompanyForm(invoiceFormModel)
            }
            null -> throw IllegalStateException("Unknown invoice type!")
        }
    }

    fun bindCompanyForm(invoiceFormModel: InvoiceInfoUiModel) {
        // Inflating with attachToRoot false gives the form layout params from layoutForm; the view
        // is then added explicitly below.
        val rootView = LayoutInflater.from(itemView.context).inflate(R.layout.layout_invoice_form_filled_company, layoutForm, false)
        InvoiceInfoCompanFormFilledViewHolder(rootView).bind(invoiceFormModel)
        layoutForm.addView(rootView)
    }

    fun bindIndividualForm(invoiceFormModel: InvoiceInfoUiModel) {
        val rootView = LayoutInflater.from(itemView.context).inflate(R.layout.layout_invoice_form_filled_individual, layoutForm, false)
        InvoiceInfoIndividualFormFilledViewHolder(rootView).bind(invoiceFormModel)
        layoutForm.addView(rootView)
    }

    fun showFilledForm() {
        textViewEdit.setText(LocalizedStrings.getString(R.string.general_clear_button))
        // Old form views are removed first so the container holds only one form. The !! needs
        // invoiceFormModel to be non-null, which bindModel checks before calling this.
        layoutForm.removeAllViews()
        bindInvoiceForm(model.invoiceFormModel!!)
        layoutForm.setVisibility(true)
    }

    /*
    ** Action Handlers
    */

    @OnClick(R.id.textView_checkinSummary_editInvoiceInfo)
    fun onClickEditInvoice() {
        // A GONE container means no form is shown, so the tap goes to onDismiss. Otherwise the
        // listener gets onConfirm and the holder itself goes back to the empty state.
        if (layoutForm.visibility == View.GONE) listener?.onDismiss()
        else {
            listener?.onConfirm()
            resetInvoiceForm()
        }
    }


}
