/*
 * Sends a split PNR request to PnrLookupApi and exposes the response as a Flow of ViewState.
 */
package app.pnr.usecase

import api.dto.SplitPnrRequest
import api.dto.SplitPnrResponse
import app.api2.PnrLookupApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class OfferRequestUseCase(
    private val repository: PnrLookupApi
) : ClassNameHolder() {
    /**
     * Adds only the inherited className to the call.
     */
    fun execute(request: SplitPnrRequest): Flow<ViewState<SplitPnrResponse>> =
        repository.splitPnr(request, className)
}
