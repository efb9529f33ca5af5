/*
 * Pairs a required order id with the funding source to use.
 */
package paypal.checkout

import kotlin.jvm.JvmOverloads

data class PayPalWebCheckoutRequest @JvmOverloads constructor(
    val orderId: String,
    val fundingSource: FundingSource
)
