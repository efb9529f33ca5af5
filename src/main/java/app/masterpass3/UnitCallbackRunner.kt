/*
 * Suspendable step that ignores its scope and runs the wrapped callback once per invocation.
 */
package app.masterpass3

import kotlinx.coroutines.CoroutineScope

internal class UnitCallbackRunner(private val callback: () -> Unit) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        callback()
    }
}
