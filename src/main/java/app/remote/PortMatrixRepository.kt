/*
 * Exposes the port-matrix fetch for a given version as a cold flow that emits Loading, then
 * Success with the response data or Error wrapped in ResultException and tagged.
 */
package app.remote

import api.dto.PortMatrixResponse
import app.api2.UpdatesApi
import app.common.error.ResultException
import app.common.result.ViewState
import app.network3.collectResult
import com.lorberix.mea.pegasus.api.PortMatrixApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PortMatrixRepository(
    private val api: PortMatrixApi,
) : UpdatesApi {
    override fun getPortMatrix(
        version: Long,
        tag: String,
    ): Flow<ViewState<PortMatrixResponse>> = flow {
        emit(ViewState.Loading)
        // The tag is never sent to the API; it only travels with an Error so the caller can tell
        // which request failed.
        api.getPortMatrix(version).collectResult(
            onSuccess = {
                emit(ViewState.Success(it.data))
            },
            onError = {
                emit(ViewState.Error(ResultException(it.error), tag))
            },
        )
    }
}
