package com.lorberix.mea.pegasus.ui.flightdetails

import kotlinx.coroutines.withContext
import api.dto.FilteredPnrResponse
import app.common.result.ViewState
import app.calnetro.FlightDetailsUpdateType

internal class CollectFlightDetailsResult(
	private val updateType: FlightDetailsUpdateType,
	private val viewModel: FlightDetailsViewModel,
	private val totalPriceInMile: Int?,
) {
	suspend operator fun invoke(it: ViewState<FilteredPnrResponse>) {
		// Flow writes run in the context given by viewModel.dispatcher, not the collecting
		// coroutine's own.
		withContext(viewModel.dispatcher) {
			ApplyFlightDetailsResult(updateType, viewModel, it, totalPriceInMile).invoke()
		}
	}
}
