package app.booking.availability2

import api.dto.FlexAvailabilityResponse
import app.common.result.ViewState
import kotlinx.coroutines.CoroutineScope

class ListStateUpdateLambda(
    private val viewModel: AvailabilitySummaryViewModel,
    private val value: ViewState<FlexAvailabilityResponse>,
) {
    suspend operator fun CoroutineScope.invoke() {
        // Loading and error states are stored too; only Success calls handleFlexStatic.
        viewModel.flexFareState.value = value
        if (value is ViewState.Success) {
            viewModel.handleFlexStatic(value.data)
        }
    }
}
