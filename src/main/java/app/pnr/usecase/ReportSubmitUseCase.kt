package app.pnr.usecase

import api.dto.UpdateMemberConsentRequest
import app.api2.ReservationApi2
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class ReportSubmitUseCase(
    private val repository: ReservationApi2
) : ClassNameHolder() {

    /**
     * Typed Void, so any data this ViewState carries can only be null.
     */
    fun execute(request: UpdateMemberConsentRequest): Flow<ViewState<Void>> =
        repository.updateMemberConsent(request, className)
}
