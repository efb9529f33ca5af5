/*
 * Adapts a plain no-argument callback into a suspendable step that takes a coroutine scope.
 */
package app.masterpass3

import kotlinx.coroutines.CoroutineScope

internal class UnitCallbackInvoker(private val callback: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        callback()
    }
}
