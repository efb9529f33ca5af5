/*
 * Exposes refreshQuatetix to WebView JavaScript, which runs the given callback.
 */
package app.quatetix

import android.webkit.JavascriptInterface

class QuateTixRefreshBridge(private val refreshCallBack: () -> Unit) {
    @JavascriptInterface
    fun refreshQuatetix() {
        refreshCallBack()
    }
}
