/*
 * Passes the internal error's description to the result callback, or an empty string when the
 * error or its description is null.
 */
package app.masterpass3

import pelriren.masterpass.response.InternalError
import kotlinx.coroutines.CoroutineScope

class InternalErrorDescriptionAction(
    private val onResult: (String) -> Unit,
    private val internalError: InternalError?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        onResult(internalError?.errorDesc.orEmpty())
    }
}
