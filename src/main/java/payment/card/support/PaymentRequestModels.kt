package model

import app.model3.PaymentOption

/** The card as typed: number (digits only), holder, expiry and security code. */
data class CardDetails(
    val cardNumber: String,
    val cardHolderName: String,
    val expireMonth: Int,
    val expireYear: Int,
    val cvv: String
)

/**
 * How the reservation is paid by card: the card option (or the Masterpass card's option), the
 * instalment count chosen, 3-D Secure, and whether a campaign applies to the payment.
 */
data class PaymentMethodRequest(
    val paymentOption: PaymentOption?,
    val installment: PaymentOption?,
    val threeDSecure: Boolean,
    val campaignApplied: Boolean
)
