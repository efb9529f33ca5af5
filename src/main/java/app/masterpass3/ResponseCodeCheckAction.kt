/*
 * Wraps the result's response code in ServiceResponseCode and calls the retry callback if it
 * reports retryable; otherwise the message callback receives an empty string.
 */
package app.masterpass3

import pelriren.masterpass.response.ServiceResult
import kotlinx.coroutines.CoroutineScope

class ResponseCodeCheckAction(
    private val result: ServiceResult,
    private val onRetry: () -> Unit,
    private val onMessage: (String) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (ServiceResponseCode(result.responseCode).isRetryable()) {
            onRetry()
        } else {
            onMessage("")
        }
    }
}
