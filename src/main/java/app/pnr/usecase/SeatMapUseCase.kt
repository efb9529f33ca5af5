/*
 * Requests catering availability from the TicketApi with the CateringAvailabilityRequest and the
 * inherited className, and returns the repository's ViewState flow without changes.
 */
package app.pnr.usecase

import api.dto.CateringAvailabilityRequest
import api.dto.CateringAvailabilityResponse
import app.api2.TicketApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class SeatMapUseCase(private val repository: TicketApi) : ClassNameHolder() {
    fun execute(request: CateringAvailabilityRequest): Flow<ViewState<CateringAvailabilityResponse>> =
        repository.getCateringAvailability(request,className)
}
