/*
 * Sends a SeatAvailabilityRequest through the VoucherApi's getSeatAvailability with the inherited
 * className as its tag, and returns the resulting ViewState flow directly.
 */
package app.pnr.usecase

import api.dto.SeatAvailabilityRequest
import api.dto.SeatAvailabilityResponse
import app.api2.VoucherApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class ExtraServiceUseCase(private val repository: VoucherApi) : ClassNameHolder() {
    fun execute(request: SeatAvailabilityRequest): Flow<ViewState<SeatAvailabilityResponse>> =
        repository.getSeatAvailability(request,className)
}
