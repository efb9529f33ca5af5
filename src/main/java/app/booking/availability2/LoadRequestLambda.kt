/*
 * Requests the APIS type list and sends each emitted ViewState to ErrorStateUpdateLambda.
 */
package app.booking.availability2

import api.dto.GetApisTypeListRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class LoadRequestLambda(
    private val viewModel: AvailabilitySummaryViewModel,
) {
    suspend operator fun CoroutineScope.invoke() {
        // collectLatest cancels an unfinished update when a newer value arrives, and invoke
        // suspends until the flow ends.
        viewModel.apisTypeUseCase
            .execute(GetApisTypeListRequest("TR", null))
            .collectLatest { value -> ErrorStateUpdateLambda(viewModel).invoke(value) }
    }
}
