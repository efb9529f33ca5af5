package app.pnr.usecase

import api.dto.SplitPnrRequest
import api.dto.SplitPnrResponse
import app.api2.PnrLookupApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import tb0.e_2

class OfferRequestUseCase(
    private val repository: PnrLookupApi
) : ClassNameHolder() {
    /**
     * Thin pass-through: the request and inherited className are forwarded, and the result is
     * returned as is.
     */
    fun execute(request: SplitPnrRequest): e_2<ViewState<SplitPnrResponse>> =
        repository.splitPnr(request, className)
}
