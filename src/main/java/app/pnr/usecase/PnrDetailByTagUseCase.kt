/*
 * Fetches a filtered PNR by number through ServiceApi.filterPnrByNo. The request tag defaults to
 * the inherited className, but a caller may pass its own tag instead.
 */
package app.pnr.usecase

import api.dto.FilteredPnrByNoRequest
import api.dto.FilteredPnrResponse
import app.api2.ServiceApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class PnrDetailByTagUseCase(private val repository: ServiceApi) : ClassNameHolder() {
    fun fetchByTag(
        request: FilteredPnrByNoRequest,
        requestTag: String = className
    ): Flow<ViewState<FilteredPnrResponse>> =
        repository.filterPnrByNo(request, requestTag)
}
