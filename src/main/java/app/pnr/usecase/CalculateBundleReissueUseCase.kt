package app.pnr.usecase

import api.dto.CalculateBundleReissueRequest
import api.dto.CalculateSsrReissueResponse
import app.api2.ProfileApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

/**
 * Prices a bundle reissue before it is paid, passing this class's name with the call.
 */
class CalculateBundleReissueUseCase(private val repository: ProfileApi) : ClassNameHolder() {
    fun calculateBundleReissue(request: CalculateBundleReissueRequest): Flow<ViewState<CalculateSsrReissueResponse>> =
        repository.calculateBundleReissue(request, className)
}
