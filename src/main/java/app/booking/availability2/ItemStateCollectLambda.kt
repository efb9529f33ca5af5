/*
 * Runs ItemStateUpdateLambda for each PrivoNexSuggestionResponse ViewState on the view model's
 * main dispatcher.
 */
package app.booking.availability2

import api.dto.PrivoNexSuggestionResponse
import app.common.result.ViewState
import kotlinx.coroutines.withContext

class ItemStateCollectLambda(
    private val viewModel: AvailabilitySummaryViewModel,
) {
    suspend operator fun invoke(value: ViewState<PrivoNexSuggestionResponse>) {
        // The withContext scope serves as the update's CoroutineScope receiver.
        withContext(viewModel.mainDispatcher) { with(ItemStateUpdateLambda(viewModel, value)) { invoke() } }
    }
}
