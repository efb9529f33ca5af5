package app.pnr.usecase

import api.dto.ReissueBundleRequest
import app.api2.ProfileApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

/**
 * Reissues the reservation with the chosen bundles; only the ViewState tells the outcome.
 */
class ReissueBundleUseCase(private val repository: ProfileApi) : ClassNameHolder() {
    fun reissueBundle(request: ReissueBundleRequest): Flow<ViewState<Void>> =
        repository.reissueBundle(request, className)
}
