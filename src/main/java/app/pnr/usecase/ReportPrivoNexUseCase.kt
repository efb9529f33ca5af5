package app.pnr.usecase

import api.dto.PrivoNexReportRequest
import app.api2.CartApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

/**
 * Reports how the bundle upgrade offer was shown and answered; only the ViewState tells the outcome.
 */
class ReportPrivoNexUseCase(private val repository: CartApi) : ClassNameHolder() {
    fun execute(request: PrivoNexReportRequest): Flow<ViewState<Void>> =
        repository.reportPrivoNex(request, className)
}
