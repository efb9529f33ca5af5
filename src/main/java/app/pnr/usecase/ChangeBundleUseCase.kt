package app.pnr.usecase

import api.dto.BundleChangeRequest
import api.dto.BundleChangeResponse
import app.api2.CartApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

/**
 * Changes the reservation's bundle to the one offered, passing this class's name with the call.
 */
class ChangeBundleUseCase(private val repository: CartApi) : ClassNameHolder() {
    fun execute(request: BundleChangeRequest): Flow<ViewState<BundleChangeResponse>> =
        repository.changeBundle(request, className)
}
