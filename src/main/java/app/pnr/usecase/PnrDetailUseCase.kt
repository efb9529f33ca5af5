/*
 * Fetches a filtered PNR by id through ServiceApi.filterPnrById, tags the call with the inherited
 * className and returns its ViewState flow unchanged.
 */
package app.pnr.usecase

import api.dto.FilteredPnrByIdRequest
import api.dto.FilteredPnrResponse
import app.api2.ServiceApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class PnrDetailUseCase(private val repository: ServiceApi) : ClassNameHolder() {
    fun execute(request: FilteredPnrByIdRequest): Flow<ViewState<FilteredPnrResponse>> =
        repository.filterPnrById(request,className)
}
