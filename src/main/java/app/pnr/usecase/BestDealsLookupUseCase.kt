/*
 * Passes a RetrieveUnlinkedTokenIdRequest to the CheckInApi's retrieveUnlinkedTokenId along with
 * the inherited className, and returns that call's ViewState flow without transforming it.
 */
package app.pnr.usecase

import api.dto.BaseMasterpassTokenIdResponse
import api.dto.RetrieveUnlinkedTokenIdRequest
import app.api2.CheckInApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class BestDealsLookupUseCase(private val repository: CheckInApi) : ClassNameHolder() {
    fun execute(request: RetrieveUnlinkedTokenIdRequest): Flow<ViewState<BaseMasterpassTokenIdResponse>> =
        repository.retrieveUnlinkedTokenId(request,className)
}
