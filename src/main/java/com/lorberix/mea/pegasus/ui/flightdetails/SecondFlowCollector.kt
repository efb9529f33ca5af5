/*
 * Receives each ViewState of a member reservation lookup on the view model's dispatcher, always
 * stores it in checkInFlow, and hands the data to onCheckInResponse only on Success.
 */
package com.lorberix.mea.pegasus.ui.flightdetails

import api.dto.GetMemberReservationResponse
import app.common.result.ViewState
import kotlinx.coroutines.withContext

class SecondFlowCollector(
    private val viewModel: FlightDetailsViewModel,
) {
    suspend operator fun invoke(flowValue: ViewState<GetMemberReservationResponse>) {
        withContext(viewModel.dispatcher) {
            viewModel.checkInFlow.value = flowValue
            if (flowValue is ViewState.Success)
                viewModel.onCheckInResponse(flowValue.data)
        }
    }
}
