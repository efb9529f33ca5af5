package app.booking.availability2

import app.common.result.ViewState
import app.model3.CreateEasyPnrResponse
import kotlinx.coroutines.CoroutineScope

class StateUpdateLambda(
    private val viewModel: AvailabilitySummaryViewModel,
    private val value: ViewState<CreateEasyPnrResponse>,
) {
    suspend operator fun CoroutineScope.invoke() {
        // The state is set first for every variant; only Success also reaches the handler.
        viewModel.availabilityState.value = value
        if (value is ViewState.Success) {
            viewModel.handleAvailabilityStatic(value.data)
        }
    }
}
