package app.pnr.usecase

import api.dto.CheckinFlight
import api.dto.RetrieveBarcodeRequest
import app.api2.BookingApiV2
import app.base2.ClassNameHolder
import app.common.result.ViewState
import tb0.e_2

class ZenvaLorUseCase(
    private val repository: BookingApiV2
) : ClassNameHolder() {

    /**
     * Returns a CheckinFlight; the request is forwarded unmodified together with className.
     */
    fun execute(request: RetrieveBarcodeRequest): e_2<ViewState<CheckinFlight>> =
        repository.a(request, className)

}
