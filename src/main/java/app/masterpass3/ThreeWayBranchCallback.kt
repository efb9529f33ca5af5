/*
 * Runs exactly one of three callbacks, picked by two flags fixed at construction.
 */
package app.masterpass3

import kotlinx.coroutines.CoroutineScope

internal class ThreeWayBranchCallback(
    private val isFirst: Boolean,
    private val onFirst: () -> Unit,
    private val isSecond: Boolean,
    private val onSecond: () -> Unit,
    private val onOther: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // isFirst wins when both flags are true; onOther runs only when both are false.
        if (isFirst) onFirst()
        else if (isSecond) onSecond()
        else onOther()
    }
}
