package app.checkout.ui

import com.lorberix.mea.pegasus.ui.payment.invoice.InvoiceFragment

/**
 * One-off effects of the payment summary on its screen.
 */
sealed class PaymentSummaryEffect {
    data class OpenInvoice(val fragment: InvoiceFragment) : PaymentSummaryEffect()

    data object InvoiceRequested : PaymentSummaryEffect()

    data class ShowCompleteButton(val buttonText: String) : PaymentSummaryEffect()

    data object HideCompleteButton : PaymentSummaryEffect()

    /** The payment was already used, so its entry starts again. */
    data object ResetPayment : PaymentSummaryEffect()
}
