package app.pnr.usecase

import api.dto.UpdateMemberConsentRequest
import app.api2.ReservationApi2
import app.base2.ClassNameHolder
import app.common.result.ViewState
import tb0.e_2

class ReportSubmitUseCase(
    private val repository: ReservationApi2
) : ClassNameHolder() {

    /**
     * Typed Void, so any data this ViewState carries can only be null.
     */
    fun execute(request: UpdateMemberConsentRequest): e_2<ViewState<Void>> =
        repository.updateMemberConsent(request, className)
}
