package app.pnr.usecase

import api.dto.BaseReissueRequest
import api.dto.ReissueResponse
import app.api2.ProfileApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

/**
 * Prices the reissue of the current ticket session (the fare difference and the basket), tagging
 * the call with this class's name.
 */
class CalculateReissueUseCase(private val repository: ProfileApi) : ClassNameHolder() {
    fun execute(request: BaseReissueRequest): Flow<ViewState<ReissueResponse>> =
        repository.reissue(request, className)
}
