package app.booking.availability2

import api.dto.PrivoNexSuggestionResponse
import app.common.result.ViewState
import app.model.PrivoNexSuggestionModel
import kotlinx.coroutines.CoroutineScope

class ItemStateUpdateLambda(
    private val viewModel: AvailabilitySummaryViewModel,
    private val value: ViewState<PrivoNexSuggestionResponse>,
) {
    suspend operator fun CoroutineScope.invoke() {
        // fareState receives every variant first; only Success data is wrapped in
        // PrivoNexSuggestionModel and handed on.
        viewModel.fareState.value = value
        if (value is ViewState.Success) {
            viewModel.handleBookingDetails(PrivoNexSuggestionModel(value.data))
        }
    }
}
