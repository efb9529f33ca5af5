/*
 * Creates a fresh all-null array with one ViewState slot per flow, so three flows give size three.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class SubscriptionArrayFactory(
    private val flows: Array<Flow<*>>,
) : Function0<Array<ViewState<*>?>> {
    override fun invoke(): Array<ViewState<*>?> {
        return arrayOfNulls<ViewState<*>?>(flows.size)
    }
}
