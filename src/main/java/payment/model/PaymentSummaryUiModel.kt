package paymentmodel

import app.model3.InvoiceInfo
import app.model3.PaymentOption
import customer.CustomerInfo

/**
 * What the payment summary keeps across a process restart: the options already loaded (with the
 * reference id of that answer), the invoice entered and the member paying.
 */
data class PaymentSummaryUiModel(
    val paymentOptions: List<PaymentOption> = emptyList(),
    val sessionToken: String? = null,
    val invoiceInfo: InvoiceInfo? = null,
    val customerInfo: CustomerInfo? = null
)
