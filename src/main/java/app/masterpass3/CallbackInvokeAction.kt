/*
 * Invoking the action runs the stored callback once and does nothing more.
 */
package app.masterpass3

import kotlinx.coroutines.CoroutineScope

class CallbackInvokeAction(
    private val callback: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        callback()
    }
}
