/*
 * Shows an invoice section whose container tap toggles an inline invoice form. While the form is
 * hidden, a tap goes to the listener given to bindInvoice; showModel then renders a company or
 * person form for a model and reveals it. While a form is shown, invoiceModel holds its model and
 * the action text reads as a clear button. Toggling again empties the form, restores the add label
 * and sets invoiceModel back to null.
 */
package com.lorberix.mea.pegasus.ui.common.invoice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import animation.getStringRes
import animation.setVisible
import com.renbefen.pegasus.R
import app.ui.binding.InvoiceTermsBinding
import app.flow2.TextSpans
import app.invoice.InvoiceInfoUiModel
import app.invoice.InvoiceType
import app.invoice.form.InvoiceFormRenderer
import app.mvp2.ActionListener

class InvoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become direct children of this
     * LinearLayout.
     */
    private val binding = InvoiceTermsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Only showModel sets this and only toggleForm clears it, so callers can read it as the
     * invoice currently shown.
     */
    var invoiceModel: InvoiceInfoUiModel? = null
        private set
    private var listener: ActionListener? = null

    init {
        orientation = VERTICAL
    }

    /**
     * Each call replaces the stored listener; with null, tapping while the form is hidden does
     * nothing.
     */
    fun bindInvoice(invoiceVisible: Boolean = true, listener: ActionListener? = null) {
        this.listener = listener
        binding.invoiceContainer.apply {
            setVisible(invoiceVisible)
            setOnClickListener { toggleForm() }
        }
        updateTitle()
    }

    fun updateTitle() {
        // The title is joined from two strings: the title in bold, a space, then the label in
        // regular weight.
        binding.invoiceTitle.text = TextSpans.concatStyled(context,
            "${getStringRes(R.string.payment_invoice_title)} " to R.style.PGSTextAppearance_RobotoBold_16_GreyBase,
            getStringRes(R.string.payment_invoice_label) to R.style.PGSTextAppearance_RobotoRegular_16_GreyBase)
    }

    // A hidden form asks the listener to add an invoice; a shown form is cleared and hidden.
    fun toggleForm() {
        // The form's visibility is the only state that decides between adding and clearing.
        if (binding.formContainer.visibility == View.GONE) {
            listener?.onActionClicked()
        } else {
            binding.formContainer.setVisible(false)
            binding.formContainer.removeAllViews()
            binding.addInvoiceText.text = getStringRes(R.string.payment_invoice_addInvoice_button)
            invoiceModel = null
        }
    }

    fun showModel(model: InvoiceInfoUiModel) {
        invoiceModel = model
        // Old views are removed first so repeated calls replace the form instead of stacking
        // forms.
        binding.formContainer.removeAllViews()
        binding.addInvoiceText.text = getStringRes(R.string.general_clear_button)
        // Any type other than COMPANY gets the person form.
        if (model.invoiceType == InvoiceType.COMPANY) {
            InvoiceFormRenderer.addCompanyInvoiceForm(context, binding.formContainer, model)
        } else {
            InvoiceFormRenderer.addPersonInvoiceForm(context, binding.formContainer, model)
        }
        binding.formContainer.setVisible(true)
    }
}
