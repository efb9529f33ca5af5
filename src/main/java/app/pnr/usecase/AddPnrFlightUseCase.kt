package app.pnr.usecase

import api.dto.AddPnrFlightRequest
import api.dto.PnrResponse
import app.api2.FareApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

/**
 * Adds flights (the chosen return leg with its bundle) to an existing PNR, tagging the call with
 * this class's name.
 */
class AddPnrFlightUseCase(private val repository: FareApi) : ClassNameHolder() {
    fun execute(request: AddPnrFlightRequest): Flow<ViewState<PnrResponse>> =
        repository.addPnrFlight(request, className)
}
