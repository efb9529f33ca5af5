/*
 * Watches a payment page in a WebView and turns URLs ending in status=APPROVED, status=FAILED or
 * status=FALLBACK into calls on PaymentWebViewListener. It also shows the loader when a page
 * starts and hides it when the page finishes or fails. The same suffix check runs in the
 * navigation, page-load and error callbacks, so one URL can reach the listener more than once, for
 * example from onPageStarted and again from onPageFinished. Error callbacks for any other URL fall
 * through to the default WebViewClient handling.
 */
package payment.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.lorberix.mea.pegasus.core.exception.InvalidPaymentSslException

class PaymentWebViewClient(private val listener: PaymentWebViewListener) : WebViewClient() {
    /**
     * The result is read from the URL alone, so a status URL counts as a result even though its
     * load failed. For example, a failed load of a URL ending in status=FAILED still reports a
     * failure.
     */
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        listener.hideLoading()
        request.url.toString().apply {
            when {
                endsWith("status=APPROVED") -> {
                    listener.onPaymentApproved(this)
                }
                endsWith("status=FAILED") -> {
                    listener.onPaymentFailed(this)
                }
                else -> {
                    super.onReceivedError(view, request, error)
                }
            }
        }
    }

    /**
     * This older callback gets the failing URL as a string and applies the same suffix logic as
     * the request-based overload above.
     */
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        listener.hideLoading()
        when {
            failingUrl.endsWith("status=APPROVED") -> {
                listener.onPaymentApproved(failingUrl)
            }
            failingUrl.endsWith("status=FAILED") -> {
                listener.onPaymentFailed(failingUrl)
            }
            else -> {
                super.onReceivedError(view, errorCode, description, failingUrl)
            }
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        when {
            url.endsWith("status=APPROVED") -> {
                listener.onPaymentApproved(url)
            }
            url.endsWith("status=FAILED") -> {
                listener.onPaymentFailed(url)
            }
            // FALLBACK is handled only here and in shouldOverrideUrlLoading. In the error
            // callbacks a FALLBACK URL goes to the default handling.
            url.endsWith("status=FALLBACK") -> {
                listener.onPaymentFallback(url)
            }
        }
        // The loader is hidden for every finished page, whether or not its URL carries a status.
        listener.hideLoading()
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        listener.showLoading()
        when {
            // Only APPROVED is acted on this early, and the loader shown just above is hidden
            // again at once. FAILED and FALLBACK wait for later callbacks.
            url.endsWith("status=APPROVED") -> {
                listener.hideLoading()
                listener.onPaymentApproved(url)
            }
        }

        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        listener.hideLoading()
        request.url.toString().apply {
            when {
                endsWith("status=APPROVED") -> {
                    listener.onPaymentApproved(this)
                }
                endsWith("status=FAILED") -> {
                    listener.onPaymentFailed(this)
                }
                else -> {
                    super.onReceivedHttpError(view, request, errorResponse)
                }
            }
        }
    }

    /**
     * In the approved branch the SSL error is reported and then passed to the default handling
     * rather than cancelled here. In the failed branch the load is cancelled and a failure is
     * reported to the listener.
     */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        listener.hideLoading()
        when {
            error.url.toString().endsWith("status=APPROVED") -> {
                InvalidPaymentSslException(error).report()
                super.onReceivedSslError(view, handler, error)
            }
            error.url.endsWith("status=FAILED") -> {
                handler.cancel()
                listener.onPaymentFailed(error.url)
            }
            else -> {
                super.onReceivedSslError(view, handler, error)
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        // Non-HTTP schemes are handed through ACTION_VIEW to any app that can open them. Returning
        // true stops the WebView from loading them, even when no app resolves and nothing opens.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            Intent(Intent.ACTION_VIEW, request.url).apply {
                if (resolveActivity(view.context.packageManager) != null) {
                    view.context.startActivity(this)
                }
            }
            return true
        }
        when {
            url.endsWith("status=APPROVED") -> {
                listener.onPaymentApproved(url)
            }
            url.endsWith("status=FAILED") -> {
                listener.onPaymentFailed(url)
            }
            url.endsWith("status=FALLBACK") -> {
                listener.onPaymentFallback(url)
            }
        }
        // Returning true for a status URL stops the WebView from loading it, so onPageStarted and
        // onPageFinished do not run for that navigation. Any other http(s) URL returns false and
        // loads normally.
        return listOf(
            "status=FAILED",
            "status=APPROVED",
            "status=FALLBACK",
        ).any { url.endsWith(it) }
    }
}
