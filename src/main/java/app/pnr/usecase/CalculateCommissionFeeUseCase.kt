package app.pnr.usecase

import api.dto.CalculateCommissionFeeRequest
import api.dto.CalculateCommissionFeeResponse
import app.api2.FlightStatusApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

/**
 * Calculates the commission fee of each installment option, passing this class's name along with the request.
 */
class CalculateCommissionFeeUseCase(private val repository: FlightStatusApi) : ClassNameHolder() {
    fun execute(request: CalculateCommissionFeeRequest): Flow<ViewState<CalculateCommissionFeeResponse>> =
        repository.calculateCommissionFee(request, className)
}
