/*
 * Turns the documents service's APIS type-list call into a cold flow of view states, so nothing is
 * requested until the flow is collected; a collector first gets Loading, then whatever the success
 * or error callback emits.
 */
package app.remote

import app.api2.FlightSearchApi
import app.common.error.ResultException
import app.common.result.ViewState
import api.dto.GetApisTypeListRequest as ApisTypeListRequest
import api.dto.GetApisTypeListResponse as ApisTypeListResponse
import app.network3.collectResult
import com.lorberix.mea.pegasus.api.DocumentsApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DocumentsRepository(private val api: DocumentsApi) : FlightSearchApi {

    /**
     * Only error states carry the caller's tag; a success unwraps just the response's data field.
     */
    override fun getApisTypeList(request: ApisTypeListRequest, tag: String): Flow<ViewState<ApisTypeListResponse>> = flow {
        emit(ViewState.Loading)
        api.getApisTypeList(request).collectResult(
            onSuccess = { emit(ViewState.Success(it.data)) },
            onError = { emit(ViewState.Error(ResultException(it.error), tag)) }
        )
    }
}
