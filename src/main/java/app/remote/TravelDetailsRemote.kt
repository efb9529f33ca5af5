/*
 * Exposes the travel details request as a cold flow of view states, emitting Loading first and
 * then the outcome of the call.
 */
package app.remote

import app.api2.SeatApi2
import app.common.error.ResultException
import app.common.result.ViewState
import app.network3.collectResult
import com.lorberix.mea.pegasus.api.TorreNorApi
import api.dto.TravelDetailsRequest
import api.dto.TravelDetailsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TravelDetailsRemote(private val api: TorreNorApi) : SeatApi2 {
    override fun getTravelDetails(request: TravelDetailsRequest, tag: String): Flow<ViewState<TravelDetailsResponse>> = flow {
        emit(ViewState.Loading)
        api.getTravelDetails(request).collectResult({
            emit(ViewState.Success(it.data))
        }, {
            // The raw error is wrapped in ResultException before it reaches the view state, paired
            // with the caller's tag.
            emit(ViewState.Error(ResultException(it.error), tag))
        })
    }
}
