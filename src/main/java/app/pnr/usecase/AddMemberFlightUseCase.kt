package app.pnr.usecase

import api.dto.AddMemberFlightRequest
import api.dto.AddMemberFlightResponse
import app.api2.ReservationApi2
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

/**
 * Adds a past flight (by PNR or ticket number) to the member's account so its points are claimed,
 * passing this class's name with the call.
 */
class AddMemberFlightUseCase(private val repository: ReservationApi2) : ClassNameHolder() {
    fun execute(request: AddMemberFlightRequest): Flow<ViewState<AddMemberFlightResponse>> =
        repository.addMemberFlight(request, className)
}
