/*
 * Builds the empty slot array, one per flow, that CombinedFlags' combine fills with each flow's
 * latest state.
 */
package com.lorberix.mea.pegasus.ui.payment.creditcard

import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class ResultArrayFactory(private val flows: Array<out Flow<ViewState<*>>>): () -> Array<ViewState<*>?> {
    override fun invoke(): Array<ViewState<*>?> {
        return arrayOfNulls(flows.size)
    }

}
