package com.lorberix.mea.pegasus.ui.flightdetails

import kotlinx.coroutines.withContext
import api.dto.FilteredPnrResponse
import app.common.result.ViewState

internal class CollectRelatedPnrState(
	private val viewModel: FlightDetailsViewModel,
) {
	suspend operator fun invoke(state: ViewState<FilteredPnrResponse>) {
		// Baggage and UI state writes run in viewModel.dispatcher's context, not the
		// caller's.
		withContext(viewModel.dispatcher) {
			ApplyRelatedPnrState(viewModel, state).invoke()
		}
	}
}
