package com.lorberix.mea.pegasus.ui.flightdetails

import kotlinx.coroutines.flow.FlowCollector
import state.ResultState

internal class SuccessOnlyCollector<T>(private val collector: FlowCollector<ResultState<T>>) : FlowCollector<ResultState<T>> {
	override suspend fun emit(value: ResultState<T>) {
		// Every non-Success state is dropped without any signal downstream.
		if (value is ResultState.Success) {
			collector.emit(value)
		}
	}
}
