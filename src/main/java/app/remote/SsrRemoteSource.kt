/*
 * Exposes the SSR API's other-SSR availability search through the NotificationApi interface as a
 * cold flow of view states, built the same way as the reservation calls.
 */
package app.remote

import api.dto.SearchOtherSsrAvailabilityRequest
import api.dto.SearchOtherSsrAvailabilityResponse
import app.api2.NotificationApi
import app.common.error.ResultException
import app.common.result.ViewState
import app.network3.collectResult
import com.lorberix.mea.pegasus.api.SSRApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SsrRemoteSource(
    private val ssrApi: SSRApi
) : NotificationApi {
    override fun searchOtherSsrAvailability(
        request: SearchOtherSsrAvailabilityRequest,
        tag: String
    ): Flow<ViewState<SearchOtherSsrAvailabilityResponse>> = flow {
        // Loading is emitted before the request starts, so a collector sees it first; the caller's
        // tag is attached only to the Error state, never to Loading or Success.
        emit(ViewState.Loading)
        ssrApi.searchOtherSsrAvailability(request).collectResult(
            onSuccess = { emit(ViewState.Success(it.data)) },
            onError = { emit(ViewState.Error(exception = ResultException(it.error), tag = tag)) }
        )
    }
}
