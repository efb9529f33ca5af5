/*
 * Runs a secured PNR filter by number through ServiceApi, yielding a Flow of ViewState.
 */
package app.pnr.usecase

import api.dto.FilteredPnrByNoRequest
import api.dto.FilteredPnrSecuredResponse
import app.api2.ServiceApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class PackageOffersUseCase(
    private val repository: ServiceApi
) : ClassNameHolder() {
    /**
     * The request is forwarded as given, along with the inherited className.
     */
    fun execute(request: FilteredPnrByNoRequest): Flow<ViewState<FilteredPnrSecuredResponse>> =
        repository.filterPnrByNoSecured(request, className)
}
