/*
 * Runs ListStateUpdateLambda for each FlexAvailabilityResponse ViewState on the view model's main
 * dispatcher.
 */
package app.booking.availability2

import api.dto.FlexAvailabilityResponse
import app.common.result.ViewState
import kotlinx.coroutines.withContext

class ListStateCollectLambda(
    private val viewModel: AvailabilitySummaryViewModel,
) {
    suspend operator fun invoke(value: ViewState<FlexAvailabilityResponse>) {
        // withContext returns only after the update's suspend work completes.
        withContext(viewModel.mainDispatcher) { with(ListStateUpdateLambda(viewModel, value)) { invoke() } }
    }
}
