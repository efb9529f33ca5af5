/*
 * Fetches option availability by sending the OptionAvailabilityRequest and the inherited className
 * to the LoyaltyApi, and exposes the repository's ViewState flow without further processing.
 */
package app.pnr.usecase

import api.dto.OptionAvailabilityRequest
import api.dto.OptionAvailabilityResponse
import app.api2.LoyaltyApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class CabinBagUseCase(private val repository: LoyaltyApi) : ClassNameHolder() {
    fun execute(request: OptionAvailabilityRequest): Flow<ViewState<OptionAvailabilityResponse>> =
        repository.getOptionAvailability(request,className)
}
