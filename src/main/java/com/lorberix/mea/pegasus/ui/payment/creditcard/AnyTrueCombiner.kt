package com.lorberix.mea.pegasus.ui.payment.creditcard

import app.common.result.ViewState
import kotlinx.coroutines.flow.FlowCollector

class AnyTrueCombiner {

    // Emits true when any of the latest states is still loading
    suspend fun combine(collector: FlowCollector<Boolean>, values: Array<ViewState<*>>): Unit {
        // With no flows the array is empty and this emits false.
        collector.emit(values.any { it is ViewState.Loading })
    }
}
