/*
 * When invoked, sends the mdErrorMsg of the held service error to the message callback; a null
 * error or message becomes empty text.
 */
package app.masterpass3

import pelriren.masterpass.response.ServiceError
import kotlinx.coroutines.CoroutineScope

internal class ServiceErrorMdMsgDispatch(private val onMessage: (String) -> Unit, private val error: ServiceError?) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        onMessage(error?.mdErrorMsg ?: "")
    }
}
