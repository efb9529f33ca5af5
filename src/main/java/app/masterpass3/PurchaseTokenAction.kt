/*
 * Hands the purchase result's token to the token callback; the result parameter is non-nullable,
 * so no null fallback is applied.
 */
package app.masterpass3

import pelriren.masterpass.results.PurchaseResult
import kotlinx.coroutines.CoroutineScope

class PurchaseTokenAction(
    private val onToken: (String) -> Unit,
    private val result: PurchaseResult
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        onToken(result.token)
    }
}
