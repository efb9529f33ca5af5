/*
 * Holds the order and payer ids from a checkout; either may be null.
 */
package paypal.checkout

data class PayPalWebCheckoutResult(
    val orderId: String?,
    val payerId: String?
)
