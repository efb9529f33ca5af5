/*
 * Holds a check result from construction and passes it unchanged to the result callback when
 * invoked; the scope argument is ignored.
 */
package app.masterpass3

import pelriren.masterpass.results.CheckMasterPassResult
import kotlinx.coroutines.CoroutineScope

internal class CheckMasterPassResultCallback(
    private val onResult: (CheckMasterPassResult) -> Unit,
    private val result: CheckMasterPassResult
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        onResult(result)
    }
}
