/*
 * Stores a GetApisTypeListResponse ViewState in passengerInfoState and passes only Success data to
 * handleApisResponse.
 */
package app.booking.availability2

import api.dto.GetApisTypeListResponse
import app.common.result.ViewState

class ErrorStateUpdateLambda(
    private val viewModel: AvailabilitySummaryViewModel,
) {
    suspend operator fun invoke(value: ViewState<GetApisTypeListResponse>) {
        // There is no withContext here, so this runs in the caller's context.
        viewModel.passengerInfoState.value = value
        if (value is ViewState.Success) viewModel.handleApisResponse(value.data)
    }
}
