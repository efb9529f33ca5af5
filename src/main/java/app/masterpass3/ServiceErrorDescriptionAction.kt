/*
 * Passes the service error's response description to the result callback, or an empty string when
 * the error or description is null.
 */
package app.masterpass3

import pelriren.masterpass.response.ServiceError
import kotlinx.coroutines.CoroutineScope

class ServiceErrorDescriptionAction(
    private val onResult: (String) -> Unit,
    private val serviceError: ServiceError?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        onResult(serviceError?.responseDesc.orEmpty())
    }
}
