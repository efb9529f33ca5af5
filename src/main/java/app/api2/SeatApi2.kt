/*
 * Declares getTravelDetails, which sends a TravelDetailsRequest with a tag and returns
 * TravelDetailsResponse inside ViewState.
 */
package app.api2

import api.dto.TravelDetailsRequest
import api.dto.TravelDetailsResponse
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

interface SeatApi2 {

    fun getTravelDetails(request: TravelDetailsRequest, tag: String): Flow<ViewState<TravelDetailsResponse>>

}
