/*
 * Receives each ViewState of a check-in search on the view model's dispatcher, always stores it in
 * seatMapResponseFlow, and passes the data to onSeatResponse only on Success.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

import api.dto.CheckinSearchResponse
import app.common.result.ViewState
import kotlinx.coroutines.withContext

class TabFlowCollector(
    private val viewModel: FlightDetailsViewModel,
) {
    suspend operator fun invoke(flowValue: ViewState<CheckinSearchResponse>) {
        withContext(viewModel.dispatcher) {
            viewModel.seatMapResponseFlow.value = flowValue
            if (flowValue is ViewState.Success)
                viewModel.onSeatResponse(flowValue.data)
        }
    }
}
