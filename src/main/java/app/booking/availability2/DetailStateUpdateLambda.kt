package app.booking.availability2

import api.dto.OptionAvailabilityResponse
import app.common.result.ViewState
import kotlinx.coroutines.CoroutineScope

class DetailStateUpdateLambda(
    private val viewModel: AvailabilitySummaryViewModel,
    private val value: ViewState<OptionAvailabilityResponse>,
) {
    suspend operator fun CoroutineScope.invoke() {
        // Every variant is stored here; handleFlexItems runs only for Success, after the store.
        viewModel.flexItemsStateStatic.value = value
        if (value is ViewState.Success) {
            viewModel.handleFlexItems(value.data)
        }
    }
}
