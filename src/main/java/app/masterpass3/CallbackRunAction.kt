/*
 * Each call of the action runs the stored callback once, nothing more.
 */
package app.masterpass3

import kotlinx.coroutines.CoroutineScope

class CallbackRunAction(
    private val callback: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        callback()
    }
}
