/*
 * Publishes a related PNR load state to the baggage flow and mirrors its loading status into the
 * UI state. On Success it requests services with the RELATED_PNR update type, without passing a
 * mile price.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

import api.dto.FilteredPnrResponse
import app.common.result.ViewState
import app.calnetro.FlightDetailsUpdateType

internal class ApplyRelatedPnrState(
	private val viewModel: FlightDetailsViewModel,
	private val state: ViewState<FilteredPnrResponse>,
) {
	operator fun invoke() {
		viewModel.baggageFlow.value = state

		val currentState = viewModel.uiStateFlow.value
		viewModel.uiStateFlow.value = currentState.copy(isLoading = state is ViewState.Loading)

		if (state is ViewState.Success) {
			viewModel.requestServices(state.data, FlightDetailsUpdateType.RELATED_PNR)
		}
	}
}
