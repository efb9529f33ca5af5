package app.pnr.usecase

import api.dto.RedemptionValidationRequest
import app.api2.ReservationApi2
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class CancelRequestUseCase(
    private val repository: ReservationApi2
) : ClassNameHolder() {

    /**
     * With a Void payload, any returned data is always null; only the state matters.
     */
    fun execute(request: RedemptionValidationRequest): Flow<ViewState<Void>> =
        repository.validateRedemption(request, className)
}
