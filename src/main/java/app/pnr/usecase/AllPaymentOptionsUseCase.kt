package app.pnr.usecase

import api.dto.AllPaymentOptionsRequest
import api.dto.AllPaymentOptionsResponse
import app.api2.FlightStatusApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

/**
 * Fetches every payment option of a purchase, passing this class's name along with the request.
 */
class AllPaymentOptionsUseCase(private val repository: FlightStatusApi) : ClassNameHolder() {
    fun execute(request: AllPaymentOptionsRequest): Flow<ViewState<AllPaymentOptionsResponse>> =
        repository.getAllPaymentOptions(request, className)
}
