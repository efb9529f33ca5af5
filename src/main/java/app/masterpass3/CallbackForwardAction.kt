/*
 * Invoking the action runs the stored callback once and nothing else.
 */
package app.masterpass3

import kotlinx.coroutines.CoroutineScope

class CallbackForwardAction(
    private val callback: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        callback()
    }
}
