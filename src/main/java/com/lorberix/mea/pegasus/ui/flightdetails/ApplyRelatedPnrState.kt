package com.lorberix.mea.pegasus.ui.flightdetails

import api.dto.FilteredPnrResponse
import state.ResultState
import app.calnetro.FlightDetailsUpdateType

internal class ApplyRelatedPnrState(
	private val viewModel: FlightDetailsViewModel,
	private val state: ResultState<FilteredPnrResponse>,
) {
	operator fun invoke() {
		// Related PNR results go to baggageFlow, never to the seat flows.
		viewModel.baggageFlow.value = state

		val currentState = viewModel.uiStateFlow.value
		// A failure clears the loading flag too.
		viewModel.uiStateFlow.value = currentState.copy(isLoading = state is ResultState.Loading)

		if (state is ResultState.Success) {
			viewModel.requestServices(state.data, FlightDetailsUpdateType.RELATED_PNR)
		}
	}
}
