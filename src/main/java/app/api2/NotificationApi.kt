/*
 * Declares one call that sends a SearchOtherSsrAvailabilityRequest with a tag and returns a Flow
 * of ViewState around its matching response.
 */
package app.api2

import api.dto.SearchOtherSsrAvailabilityRequest
import api.dto.SearchOtherSsrAvailabilityResponse
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

interface NotificationApi {

    fun searchOtherSsrAvailability(request: SearchOtherSsrAvailabilityRequest, tag: String): Flow<ViewState<SearchOtherSsrAvailabilityResponse>>

}
