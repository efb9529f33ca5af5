/*
 * Each invocation runs the stored callback once, with no other work.
 */
package app.masterpass3

import kotlinx.coroutines.CoroutineScope

class CallbackNotifyAction(
    private val callback: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        callback()
    }
}
