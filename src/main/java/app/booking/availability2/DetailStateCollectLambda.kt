/*
 * Runs DetailStateUpdateLambda for each OptionAvailabilityResponse ViewState on the view model's
 * main dispatcher.
 */
package app.booking.availability2

import api.dto.OptionAvailabilityResponse
import app.common.result.ViewState
import kotlinx.coroutines.withContext

class DetailStateCollectLambda(
    private val viewModel: AvailabilitySummaryViewModel,
) {
    suspend operator fun invoke(value: ViewState<OptionAvailabilityResponse>) {
        // withContext suspends the caller until the update has finished.
        withContext(viewModel.mainDispatcher) { with(DetailStateUpdateLambda(viewModel, value)) { invoke() } }
    }
}
