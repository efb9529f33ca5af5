/*
 * Delegates a GetApisTypeListRequest to the FlightSearchApi's getApisTypeList, tags the call with
 * the inherited className and returns its ViewState flow unchanged.
 */
package app.pnr.usecase

import api.dto.GetApisTypeListRequest
import api.dto.GetApisTypeListResponse
import app.api2.FlightSearchApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class BoardingPassUseCase(private val repository: FlightSearchApi) : ClassNameHolder() {
    fun execute(request: GetApisTypeListRequest): Flow<ViewState<GetApisTypeListResponse>> =
        repository.getApisTypeList(request,className)
}
