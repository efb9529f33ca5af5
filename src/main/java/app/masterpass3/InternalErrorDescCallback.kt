/*
 * Suspendable step that forwards an internal error's description to a message callback, sending
 * empty text when the error or its description is null.
 */
package app.masterpass3

import pelriren.masterpass.response.InternalError
import kotlinx.coroutines.CoroutineScope

internal class InternalErrorDescCallback(
    private val onMessage: (String) -> Unit,
    private val error: InternalError?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        onMessage(error?.errorDesc ?: "")
    }
}
