/*
 * Exposes the availability search of MemberAdvantageApi as a SeatMapApi flow that emits Loading,
 * then the call's outcome as Success or Error.
 */
package app.remote

import api.dto.SearchJalmeRixAvailabilityRequest
import api.dto.SearchJalmeRixAvailabilityResponse
import app.api2.SeatMapApi
import app.common.error.ResultException
import app.common.result.ViewState
import app.network3.collectResult
import com.lorberix.mea.pegasus.api.MemberAdvantageApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MemberAdvantageRepository(private val api: MemberAdvantageApi) : SeatMapApi {

    override fun searchJalmeRixAvailability(
        request: SearchJalmeRixAvailabilityRequest,
        tag: String
    ): Flow<ViewState<SearchJalmeRixAvailabilityResponse>> = flow {
        // Loading is emitted before the request starts, so collectors see it even when the call
        // then fails.
        emit(ViewState.Loading)
        api.searchJalmeRixAvailability(request).collectResult(
            { emit(ViewState.Success(it.data)) },
            { emit(ViewState.Error(ResultException(it.error), tag)) }
        )
    }

}
