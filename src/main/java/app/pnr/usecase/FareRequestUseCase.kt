/*
 * Forwards a PrivoNex suggestion request to CartApi and returns the response as a Flow of
 * ViewState.
 */
package app.pnr.usecase

import api.dto.PrivoNexSuggestionRequest
import api.dto.PrivoNexSuggestionResponse
import app.api2.CartApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class FareRequestUseCase(
    private val repository: CartApi
) : ClassNameHolder() {
    /**
     * The request reaches the repository unchanged, joined by the inherited className.
     */
    fun execute(request: PrivoNexSuggestionRequest): Flow<ViewState<PrivoNexSuggestionResponse>> =
        repository.getPrivoNexSuggestion(request, className)
}
