/*
 * Delegates the stored service result, services and web view to the helper's
 * dispatchServiceResult, supplying the three stored callbacks as its handlers.
 */
package app.masterpass3

import pelriren.masterpass.MasterPassServices
import pelriren.masterpass.attributes.MasterPassWebView
import pelriren.masterpass.response.ServiceResult
import kotlinx.coroutines.CoroutineScope

class ResumePaymentAction(
    private val helper: MasterPassHelper,
    private val result: ServiceResult,
    private val services: MasterPassServices,
    private val webView: MasterPassWebView,
    private val onErrorMessage: (String) -> Unit,
    private val onFailureMessage: (String) -> Unit,
    private val onComplete: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Named arguments fix the pairing: onErrorMessage goes in as onToken, onFailureMessage as
        // onError, and onComplete as onRejected, so each callback runs wherever the helper uses
        // that parameter.
        helper.dispatchServiceResult(
            result = result,
            services = services,
            webView = webView,
            onToken = onErrorMessage,
            onError = onFailureMessage,
            onRejected = onComplete
        )
    }
}
