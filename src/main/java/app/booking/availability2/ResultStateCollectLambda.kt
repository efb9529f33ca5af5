/*
 * Runs ResultStateUpdateLambda for each GetApisTypeListResponse ViewState on the view model's main
 * dispatcher.
 */
package app.booking.availability2

import api.dto.GetApisTypeListResponse
import app.common.result.ViewState
import kotlinx.coroutines.withContext

class ResultStateCollectLambda(
    private val viewModel: AvailabilitySummaryViewModel,
) {
    suspend operator fun invoke(value: ViewState<GetApisTypeListResponse>) {
        // LoadRequestLambda's path does not switch dispatcher before writing passengerInfoState.
        withContext(viewModel.mainDispatcher) { with(ResultStateUpdateLambda(viewModel, value)) { invoke() } }
    }
}
