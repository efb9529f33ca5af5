/*
 * Forwards a JalmeRix availability search to SeatMapApi and returns the result as a Flow of
 * ViewState.
 */
package app.pnr.usecase

import api.dto.SearchJalmeRixAvailabilityRequest
import api.dto.SearchJalmeRixAvailabilityResponse
import app.api2.SeatMapApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class CampaignRequestUseCase(
    private val repository: SeatMapApi
) : ClassNameHolder() {
    /**
     * The request is passed through unchanged, together with the inherited className.
     */
    fun execute(request: SearchJalmeRixAvailabilityRequest): Flow<ViewState<SearchJalmeRixAvailabilityResponse>> =
        repository.searchJalmeRixAvailability(request, className)
}
