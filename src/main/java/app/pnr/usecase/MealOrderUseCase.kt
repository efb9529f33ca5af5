/*
 * Forwards a CreditCardInstallmentOptionsRequest to the FlightStatusApi's
 * getCreditCardInstallmentOptions, adds the inherited className, and returns that ViewState flow
 * to the caller untouched.
 */
package app.pnr.usecase

import api.dto.CreditCardInstallmentOptionsRequest
import api.dto.CreditCardInstallmentOptionsResponse
import app.api2.FlightStatusApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class MealOrderUseCase(private val repository: FlightStatusApi) : ClassNameHolder() {
    fun execute(request: CreditCardInstallmentOptionsRequest): Flow<ViewState<CreditCardInstallmentOptionsResponse>> =
        repository.getCreditCardInstallmentOptions(request,className)
}
