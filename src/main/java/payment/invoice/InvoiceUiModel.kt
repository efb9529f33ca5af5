package invoicemodel

import app.model3.InvoiceInfo

/** The invoice the payment screen sends with the payment; null until the user fills the form. */
data class InvoiceUiModel(val invoiceInfo: InvoiceInfo? = null) {
    val hasInvoice: Boolean
        get() = invoiceInfo != null
}
