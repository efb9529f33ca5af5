/*
 * Wraps a flow collector so that only Success states are forwarded, while Loading and other states
 * are dropped silently.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

import kotlinx.coroutines.flow.FlowCollector
import app.common.result.ViewState

internal class SuccessOnlyCollector<T>(private val collector: FlowCollector<ViewState<T>>) : FlowCollector<ViewState<T>> {
	override suspend fun emit(value: ViewState<T>) {
		if (value is ViewState.Success) {
			collector.emit(value)
		}
	}
}
