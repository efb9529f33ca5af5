/*
 * Callbacks a payment WebView client uses for results and loader visibility.
 */
package payment.webview

interface PaymentWebViewListener {
    fun onPaymentApproved(url: String)

    fun showLoading()

    fun onPaymentFallback(url: String)

    fun onPaymentFailed(url: String)

    fun hideLoading()
}
