/*
 * Wraps the seat availability search in a cold flow that, on each collection, emits Loading and
 * then a Success or Error state built from the call's result.
 */
package app.remote

import app.api2.VoucherApi
import app.common.error.ResultException
import app.common.result.ViewState
import app.network3.collectResult
import com.lorberix.mea.pegasus.api.SeatApi
import api.dto.SeatAvailabilityRequest
import api.dto.SeatAvailabilityResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SeatAvailabilityRemote(private val api: SeatApi) : VoucherApi {
    @Suppress("MaxLineLength")
    override fun getSeatAvailability(request: SeatAvailabilityRequest, tag: String): Flow<ViewState<SeatAvailabilityResponse>> = flow {
        emit(ViewState.Loading)
        // The first callback receives a result whose data goes into Success; the second receives
        // one whose error is wrapped with the unchanged tag.
        api.searchSeatAvailability(request)
            .collectResult({ res -> emit(ViewState.Success(res.data)) }, { res ->
                emit(ViewState.Error(ResultException(res.error), tag))
            })
    }
}
