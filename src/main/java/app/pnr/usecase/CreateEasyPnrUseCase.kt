package app.pnr.usecase

import api.dto.CreateEasyPnrRequest
import app.api2.FareApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import app.model3.CreateEasyPnrResponse
import kotlinx.coroutines.flow.Flow

/**
 * Creates the easy PNR (the priced reservation of the selected flights and bundles), tagging the
 * call with this class's name.
 */
class CreateEasyPnrUseCase(private val repository: FareApi) : ClassNameHolder() {
    fun execute(request: CreateEasyPnrRequest): Flow<ViewState<CreateEasyPnrResponse>> =
        repository.createEasyPnr(request, className)
}
