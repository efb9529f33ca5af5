/*
 * Exposes the CommonApi parameter lookup as a ParametersApi flow of view states; nothing is
 * requested until the flow is collected.
 */
package app.remote

import api.dto.ParametersRequest
import api.dto.ParametersResponse
import app.api2.ParametersApi
import app.common.error.ResultException
import app.common.result.ViewState
import app.network3.collectResult
import com.lorberix.mea.pegasus.api.CommonApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CommonDataSource(
    private val commonApi: CommonApi
) : ParametersApi {
    override fun fetchParameters(parametersRequest: ParametersRequest, tag: String): Flow<ViewState<ParametersResponse>> = flow {
        emit(ViewState.Loading)
        commonApi.getParameters(parametersRequest).collectResult({
            emit(ViewState.Success(it.data))
        }, {
            // A failure becomes an Error holding the wrapped error and the given tag, while
            // Success carries only the payload data.
            emit(ViewState.Error(ResultException(it.error), tag))
        })
    }
}
