package app.booking.availability2

import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

// Emits true whenever any of the combined flows currently holds a loading state.
class CombinedAnyFlow(private val flows: Array<out Flow<Any?>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Nothing is emitted until every flow has produced a value; afterwards each new value
        // re-evaluates all the latest values.
        combine(*flows) { values ->
            val anyLoading = values.any { it is ViewState.Loading }
            anyLoading
        }.collect(collector)
    }
}
