package payment

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Host stand-in for the web view's engine on a posted page (robolectric.properties): the host's web
 * view loads nothing, so a page posted to (the 3-D Secure page posts the payment's request to the
 * bank) is posted here as a browser would, following the bank's redirect, and the web view's client
 * is told the page it ends on. An address that can't be reached loads nothing, as before.
 */
@Implements(WebView::class)
class ShadowPostingWebView : ShadowWebView() {
    @RealObject
    private lateinit var web: WebView

    @Implementation
    protected fun postUrl(url: String, postData: ByteArray) {
        val page = try {
            (URL(url).openConnection() as HttpURLConnection).run {
                doOutput = true
                setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                outputStream.use { it.write(postData) }
                responseCode
                getURL().toString()
            }
        } catch (e: IOException) {
            return
        }
        Handler(Looper.getMainLooper()).post { webViewClient?.onPageFinished(web, page) }
    }
}
