/*
 * Wraps the reservation API's add-flight and create-booking calls as cold flows of view states for
 * the FareApi interface. Each collection of a returned flow emits Loading first, then hands the
 * API result to collectResult, whose success branch emits Success with the response data and whose
 * error branch emits Error wrapping the failure in ResultException along with the caller's tag.
 */
package app.remote

import api.dto.AddPnrFlightRequest
import api.dto.CreateEasyPnrRequest
import api.dto.PnrResponse
import app.api2.FareApi
import app.common.error.ResultException
import app.common.result.ViewState
import app.model3.CreateEasyPnrResponse
import app.network3.collectResult
import com.lorberix.mea.pegasus.api.ReservationApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ReservationRemoteSource(
    private val api: ReservationApi
) : FareApi {
    override fun addPnrFlight(
        request: AddPnrFlightRequest,
        tag: String
    ): Flow<ViewState<PnrResponse>> = flow {
        emit(ViewState.Loading)
        api.addPnrFlight(request).collectResult(
            onSuccess = { emit(ViewState.Success(it.data)) },
            onError = { emit(ViewState.Error(exception = ResultException(it.error), tag = tag)) }
        )
    }

    override fun createEasyPnr(
        request: CreateEasyPnrRequest,
        tag: String,
    ): Flow<ViewState<CreateEasyPnrResponse>> = flow {
        emit(ViewState.Loading)
        api.createEasyPnr(request).collectResult(
            onSuccess = { emit(ViewState.Success(data = CreateEasyPnrResponse(it.data))) },
            onError = { emit(ViewState.Error(exception = ResultException(it.error), tag = tag)) },
        )
    }
}
