package app.pnr.usecase

import api.dto.FilteredPnrByNoRequest
import api.dto.FilteredPnrSecuredResponse
import app.api2.ServiceApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import tb0.e_2

class PackageOffersUseCase(
    private val repository: ServiceApi
) : ClassNameHolder() {
    /**
     * Forwards the request unchanged with the className inherited from ClassNameHolder; no local
     * validation.
     */
    fun execute(request: FilteredPnrByNoRequest): e_2<ViewState<FilteredPnrSecuredResponse>> =
        repository.filterPnrByNoSecured(request, className)
}
