/*
 * Forwards a SearchOtherSsrAvailabilityRequest to the NotificationApi's
 * searchOtherSsrAvailability, tags it with the inherited className, and returns the resulting
 * ViewState flow to callers unchanged.
 */
package app.pnr.usecase

import api.dto.SearchOtherSsrAvailabilityRequest
import api.dto.SearchOtherSsrAvailabilityResponse
import app.api2.NotificationApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class TravelDocumentUseCase(private val repository: NotificationApi) : ClassNameHolder() {
    fun execute(request: SearchOtherSsrAvailabilityRequest): Flow<ViewState<SearchOtherSsrAvailabilityResponse>> =
        repository.searchOtherSsrAvailability(request,className)
}
