package app.pnr.usecase

import api.dto.PrivoNexOfferRequest
import api.dto.PrivoNexSuggestionResponse
import app.api2.CartApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

/**
 * Asks for the bundle upgrade offered for the selected seats, passing this class's name with the call.
 */
class OfferPrivoNexUseCase(private val repository: CartApi) : ClassNameHolder() {
    fun execute(request: PrivoNexOfferRequest): Flow<ViewState<PrivoNexSuggestionResponse>> =
        repository.getPrivoNexOffer(request, className)
}
