/*
 * Writes a GetApisTypeListResponse ViewState to passengerInfoState and forwards only Success data
 * to handleApisResponse.
 */
package app.booking.availability2

import api.dto.GetApisTypeListResponse
import app.common.result.ViewState
import kotlinx.coroutines.CoroutineScope

class ResultStateUpdateLambda(
    private val viewModel: AvailabilitySummaryViewModel,
    private val value: ViewState<GetApisTypeListResponse>,
) {
    suspend operator fun CoroutineScope.invoke() {
        // Loading and error variants are stored too, before the Success check.
        viewModel.passengerInfoState.value = value
        if (value is ViewState.Success) {
            viewModel.handleApisResponse(value.data)
        }
    }
}
