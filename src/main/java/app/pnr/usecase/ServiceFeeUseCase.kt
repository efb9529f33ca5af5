/*
 * Delegates a PrivoNexAvailabilityRequest to the CartApi's getPrivoNexAvailability with the
 * inherited className, and returns that call's ViewState flow as is.
 */
package app.pnr.usecase

import api.dto.PrivoNexAvailabilityRequest
import api.dto.PrivoNexAvailabilityResponse
import app.api2.CartApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class ServiceFeeUseCase(private val repository: CartApi) : ClassNameHolder() {
    fun execute(request: PrivoNexAvailabilityRequest): Flow<ViewState<PrivoNexAvailabilityResponse>> =
        repository.getPrivoNexAvailability(request,className)
}
