/*
 * Declares fetchParameters, which sends a ParametersRequest with a tag and returns a Flow of
 * ViewState around a ParametersResponse.
 */
package app.api2

import api.dto.ParametersRequest
import api.dto.ParametersResponse
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

interface ParametersApi {

    fun fetchParameters(parametersRequest: ParametersRequest, tag: String): Flow<ViewState<ParametersResponse>>

}
