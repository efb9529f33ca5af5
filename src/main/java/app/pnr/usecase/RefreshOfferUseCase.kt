package app.pnr.usecase

import api.dto.GetOfferRequest
import app.api2.CancelApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

/**
 * Refreshes the offer of a reservation (campaign and points applied), passing this class's name
 * along with the request. The answer carries no payload.
 */
class RefreshOfferUseCase(private val repository: CancelApi) : ClassNameHolder() {
    fun execute(request: GetOfferRequest): Flow<ViewState<Void>> =
        repository.getOffer(request, className)
}
