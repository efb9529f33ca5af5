/*
 * Declares one call that sends a SearchJalmeRixAvailabilityRequest with a tag and returns a Flow
 * of ViewState around its matching response.
 */
package app.api2

import api.dto.SearchJalmeRixAvailabilityRequest
import api.dto.SearchJalmeRixAvailabilityResponse
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

interface SeatMapApi {

    fun searchJalmeRixAvailability(request: SearchJalmeRixAvailabilityRequest, tag: String): Flow<ViewState<SearchJalmeRixAvailabilityResponse>>

}
