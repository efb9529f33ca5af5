/*
 * Lists the outcomes a PayPal flow can report. Started and Failed carry an optional order id,
 * Error carries only the exception, and Cancelled is one shared object.
 */
package paypal.checkout

import app.http.ApiException2

sealed class PayPalResult {
    class Started(val orderId: String?) : PayPalResult()

    class Failed(
        val error: ApiException2,
        val orderId: String?
    ) : PayPalResult()

    class Succeeded(
        val result: PayPalWebCheckoutResult
    ) : PayPalResult()

    object Cancelled : PayPalResult()

    class Error(
        val error: ApiException2
    ) : PayPalResult()

    class VaultSucceeded(val result: PayPalWebVaultResult): PayPalResult()
}
