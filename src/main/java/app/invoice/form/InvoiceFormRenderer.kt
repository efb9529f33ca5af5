package app.invoice.form

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.invoice.InvoiceInfoUiModel
import com.lorberix.mea.pegasus.ui.paymentsummary.invoice.InvoiceInfoCompanFormFilledViewHolder
import com.lorberix.mea.pegasus.ui.paymentsummary.invoice.InvoiceInfoIndividualFormFilledViewHolder
import com.renbefen.pegasus.R

/**
 * Adds the filled invoice form of the payment summaries to their invoice area: the company or the
 * individual form, bound to the entered invoice. Callers clear the area first.
 */
object InvoiceFormRenderer {

    fun addCompanyInvoiceForm(context: Context, container: ViewGroup, invoiceInfoUiModel: InvoiceInfoUiModel) {
        // attachToRoot is false so the container supplies the layout params; the view is added
        // after it is bound.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_invoice_form_filled_company, container, false)
        InvoiceInfoCompanFormFilledViewHolder(view).bind(invoiceInfoUiModel)
        container.addView(view)
    }

    fun addPersonInvoiceForm(context: Context, container: ViewGroup, invoiceInfoUiModel: InvoiceInfoUiModel) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_invoice_form_filled_individual, container, false)
        InvoiceInfoIndividualFormFilledViewHolder(view).bind(invoiceInfoUiModel)
        container.addView(view)
    }
}
