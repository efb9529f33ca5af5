/*
 * Runs one of two callbacks when invoked, chosen by a flag fixed at construction; the scope is
 * unused.
 */
package app.masterpass3

import kotlinx.coroutines.CoroutineScope

internal class TwoWayBranchCallback(
    private val isFirst: Boolean,
    private val onFirst: () -> Unit,
    private val onOther: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (isFirst) onFirst() else onOther()
    }
}
