package app.common.result

import kotlinx.coroutines.flow.StateFlow

/**
 * Exposes a boolean value as a [StateFlow].
 */
interface BooleanFlowProvider {
    /**
     * A StateFlow always holds a current value and skips repeats of an equal value.
     */
    val booleanFlow: StateFlow<Boolean>
}
