/*
 * Queries flex availability through the MealApi's getFlexAvailability, passing the inherited
 * className with the request, and returns the repository's ViewState flow directly.
 */
package app.pnr.usecase

import api.dto.FlexAvailabilityRequest
import api.dto.FlexAvailabilityResponse
import app.api2.MealApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class PaymentStatusUseCase(private val repository: MealApi) : ClassNameHolder() {
    fun execute(request: FlexAvailabilityRequest): Flow<ViewState<FlexAvailabilityResponse>> =
        repository.getFlexAvailability(request,className)
}
