/*
 * Suspendable step that forwards a service error's mdErrorMsg to a message callback, sending empty
 * text when either is null.
 */
package app.masterpass3

import pelriren.masterpass.response.ServiceError
import kotlinx.coroutines.CoroutineScope

internal class ServiceErrorMdMsgCallback(private val onMessage: (String) -> Unit, private val error: ServiceError?) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        onMessage(error?.mdErrorMsg ?: "")
    }
}
