/*
 * Routes a flight details load result into the view model's flows according to the update type.
 * Once the result is a Success, it asks the view model to request services for the loaded data.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

import api.dto.FilteredPnrResponse
import app.common.result.ViewState
import app.calnetro.FlightDetailsUpdateType

internal class ApplyFlightDetailsResult(
	private val updateType: FlightDetailsUpdateType,
	private val viewModel: FlightDetailsViewModel,
	private val result: ViewState<FilteredPnrResponse>,
	private val totalPriceInMile: Int?,
) {
	operator fun invoke() {
		when (updateType) {
			FlightDetailsUpdateType.SSR_ITEM_REFUND,
			FlightDetailsUpdateType.ACTION_MANAGE_BOOKING,
			FlightDetailsUpdateType.SSR_ITEM,
			-> {
				viewModel.seatFlow.value = result
				viewModel.seatMapFlow.value = result
			}

			FlightDetailsUpdateType.PASSENGER_SEPARATION -> {
				viewModel.seatFlow.value = result
				val state = viewModel.uiStateFlow.value
				// isLoading is true only while the result is Loading, and any later state clears
				// it.
				viewModel.uiStateFlow.value = state.copy(isLoading = result is ViewState.Loading)
			}

			FlightDetailsUpdateType.RELATED_PNR -> {}
		}

		if (result is ViewState.Success) {
			viewModel.requestServices(result.data, updateType, totalPriceInMile)
		}
	}
}
