/*
 * Suspendable step that hands an internal error's description to a message callback when it is
 * invoked.
 */
package app.masterpass3

import pelriren.masterpass.response.InternalError
import kotlinx.coroutines.CoroutineScope

internal class CardsInternalErrorDescCallback(
    private val onMessage: (String) -> Unit,
    private val error: InternalError?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // A null error or a null description sends empty text.
        onMessage(error?.errorDesc ?: "")
    }
}
