/*
 * Decides what follows a service result. If its response code calls for 3-D Secure, it starts that
 * flow through MasterPassHelper with the services, web view and all three callbacks. Otherwise it
 * reports the result's description.
 */
package app.masterpass3

import pelriren.masterpass.MasterPassServices
import pelriren.masterpass.attributes.MasterPassWebView
import pelriren.masterpass.response.ServiceResult
import kotlinx.coroutines.CoroutineScope

internal class ServiceResultHandler(
    private val result: ServiceResult,
    private val helper: MasterPassHelper,
    private val services: MasterPassServices,
    private val webView: MasterPassWebView,
    private val onServiceError: (String) -> Unit,
    private val onResponseDesc: (String) -> Unit,
    private val onDone: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (ServiceResponseCode(result.responseCode).isThreeDSecureRequired()) {
            MasterPassHelper.runThreeDSecure(
                helper,
                services,
                webView,
                onServiceError,
                onResponseDesc,
                onDone
            )
        } else {
            // onDone is not called on this path; only the description callback fires.
            onResponseDesc(result.responseDesc)
        }
    }
}
