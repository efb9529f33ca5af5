/*
 * Turns the URLs a 3-D Secure dialog reaches into one sendResult call on the view, tagged success,
 * failure or fallback, with ids read from query parameters. The loading screen is dismissed only
 * while hasView holds.
 */
package payment.threeds

import android.net.Uri
import app.base.dialog.BaseDialogPresenter

class ThreeDsPresenter : BaseDialogPresenter<ThreeDsView>() {

    fun onSuccess(url: String) {
        onSuccessUrl(url)
    }

    /**
     * Gift card id, order id and option identifier come straight from the query string; a missing
     * parameter is passed on as null.
     */
    private fun onSuccessUrl(successUrl: String) {
        val flowType = "Secure3DFlowType_SUCCESS"
        val uri = Uri.parse(successUrl)
        val giftCardId = uri.getQueryParameter("giftCardId")
        val orderId = uri.getQueryParameter("orderId")
        val optionIdentifier = uri.getQueryParameter("optionIdentifier")

        view?.sendResult(
            flowType = flowType,
            giftCardId = giftCardId,
            errorCode = null,
            orderId = orderId,
            optionIdentifier = optionIdentifier
        )
    }

    fun onFailure(url: String) {
        val errorCode = extractErrorCode(url)
        view?.sendResult(
            flowType = "Secure3DFlowType_FAILURE",
            giftCardId = null,
            errorCode = errorCode,
            orderId = null,
            optionIdentifier = null
        )
    }

    fun onFallback(url: String) {
        val uri = Uri.parse(url)
        val orderId = uri.getQueryParameter("orderId")

        view?.sendResult(
            flowType = "Secure3DFlowType_FALLBACK",
            giftCardId = null,
            errorCode = null,
            orderId = orderId,
            optionIdentifier = null
        )
    }

    fun dismissDialog() {
        if (hasView()) loadingScreenDisplayer.dismiss()
    }

    fun hideProgress() {
        if (hasView()) loadingScreenDisplayer.dismiss()
    }

    /**
     * Encoding keeps '=' and '%', so the '&' after the value becomes %26 and ends it. For example,
     * ...?errorCode=51&orderId=9 yields 51, and a URL with no errorCode yields null. Other
     * characters in the value come back percent-encoded.
     */
    private fun extractErrorCode(failedUrl: String): String? {
        val url = Uri.encode(failedUrl, "=%")
        val errorCodeHeader = "errorCode="
        val errorParam = if (url.contains(errorCodeHeader)) {
            url.substring(url.indexOf(errorCodeHeader))
        } else null

        return errorParam?.let {
            // 10 skips past "errorCode="; "%26" is the encoded '&' ending the value
            val signalIndex = it.indexOf("%26")
            if (signalIndex < 0) it.substring(10)
            else it.substring(10, signalIndex)
        }
    }
}
