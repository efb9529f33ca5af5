/*
 * Runs StateUpdateLambda for each CreateEasyPnrResponse ViewState on the view model's main
 * dispatcher.
 */
package app.booking.availability2

import app.common.result.ViewState
import app.model3.CreateEasyPnrResponse
import kotlinx.coroutines.withContext

class StateCollectLambda(
    private val viewModel: AvailabilitySummaryViewModel,
) {
    suspend operator fun invoke(value: ViewState<CreateEasyPnrResponse>) {
        // The withContext scope becomes the update's CoroutineScope receiver.
        withContext(viewModel.mainDispatcher) { with(StateUpdateLambda(viewModel, value)) { invoke() } }
    }
}
