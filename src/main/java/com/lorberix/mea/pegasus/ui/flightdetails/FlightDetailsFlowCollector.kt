/*
 * Handles each ViewState of a CheckinFlight on the view model's dispatcher, always publishing it
 * to ssrResponses and passing the data to onSsrResponse only on Success.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

import api.dto.CheckinFlight
import app.common.result.ViewState
import kotlinx.coroutines.withContext

class FlightDetailsFlowCollector(
    private val viewModel: FlightDetailsViewModel,
) {
    suspend operator fun invoke(flowValue: ViewState<CheckinFlight>) {
        withContext(viewModel.dispatcher) {
            viewModel.ssrResponses.value = flowValue
            if (flowValue is ViewState.Success)
                viewModel.onSsrResponse(flowValue.data)
        }
    }
}
