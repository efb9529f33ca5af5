/*
 * Names each PayPal funding option with its lowercase string value.
 */
package paypal.checkout

enum class FundingSource(val value: String) {
    PAYPAL_CREDIT("credit"),
    PAY_LATER("paylater"),
    PAYPAL("paypal")
}
