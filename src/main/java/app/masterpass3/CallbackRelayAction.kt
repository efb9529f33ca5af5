/*
 * Invoking the action simply runs the stored callback a single time.
 */
package app.masterpass3

import kotlinx.coroutines.CoroutineScope

class CallbackRelayAction(
    private val callback: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        callback()
    }
}
