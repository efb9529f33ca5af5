/*
 * Web view that fills its parent in a LinearLayout and routes page events to a payment listener
 * through a PaymentWebViewClient.
 */
package com.lorberix.mea.pegasus.ui.common.securewebview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import com.lorberix.mea.pegasus.ui.common.webview.PGSWebView
import payment.webview.PaymentWebViewClient
import payment.webview.PaymentWebViewListener

class PGSSecureWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PGSWebView(context, attrs) {

    init {
        layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
    }

    /**
     * Assigning a new client replaces the earlier one, so only the latest listener receives
     * events.
     */
    fun setWebViewClientListener(listener: PaymentWebViewListener) {
        webViewClient = PaymentWebViewClient(listener)
    }
}
