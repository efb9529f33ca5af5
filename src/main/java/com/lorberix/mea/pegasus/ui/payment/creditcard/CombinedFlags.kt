/*
 * Merges several view-state flows into one flow that is true while any of their latest states is
 * Loading.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lorberix.mea.pegasus.ui.payment.creditcard

import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

class CombinedFlags(private val flows: Array<out Flow<ViewState<*>>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits nothing until each flow has produced a value, then re-checks on every new value.
        collector.combineInternal(
            flows,
            ResultArrayFactory(flows),
            AnyTrueCombiner()::combine
        )
    }
}
