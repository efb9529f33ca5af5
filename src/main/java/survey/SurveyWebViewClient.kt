package survey

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Follows the survey pages in the web view: a loading page shows the loading screen, a loaded one
 * hides it, and reaching the survey's last page (its thank-you page) counts as the survey being
 * submitted.
 */
class SurveyWebViewClient(
    private val lastPageUrl: String?,
    private val listener: SurveyListener,
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener.onSkip()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener.onClose()
        if (!lastPageUrl.isNullOrEmpty() && url != null && url.startsWith(lastPageUrl)) {
            listener.onSubmit()
        }
    }
}
