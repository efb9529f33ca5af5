/*
 * Requests all installment options for a PaymentOperation through FlightStatusApi, returned as a
 * Flow of ViewState.
 */
package app.pnr.usecase

import api.dto.AllInstallmentOptionsResponse
import api.dto.PaymentOperation
import app.api2.FlightStatusApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class ItemRequestUseCase(
    private val repository: FlightStatusApi
) : ClassNameHolder() {
    /**
     * Passes the operation on unchanged with the inherited className.
     */
    fun execute(request: PaymentOperation): Flow<ViewState<AllInstallmentOptionsResponse>> =
        repository.getAllInstallmentOptions(request, className)
}
