/*
 * Invoking the action runs the stored callback once and returns afterwards.
 */
package app.masterpass3

import kotlinx.coroutines.CoroutineScope

class CallbackTriggerAction(
    private val callback: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        callback()
    }
}
