/*
 * Reports a PayPal web checkout as succeeded, cancelled or failed.
 */
package paypal.checkout

import app.http.ApiException2

interface PayPalCallback {
    fun onSuccess(result: PayPalWebCheckoutResult)

    fun onCancel()

    fun onError(error: ApiException2)
}
