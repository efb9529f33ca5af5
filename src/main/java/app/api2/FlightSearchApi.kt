/*
 * Declares one call that sends a GetApisTypeListRequest with a tag and returns a Flow of ViewState
 * around the list response.
 */
package app.api2

import api.dto.GetApisTypeListRequest
import api.dto.GetApisTypeListResponse
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

interface FlightSearchApi {

    fun getApisTypeList(request: GetApisTypeListRequest, tag: String): Flow<ViewState<GetApisTypeListResponse>>

}
