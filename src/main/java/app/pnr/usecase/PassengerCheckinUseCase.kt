/*
 * Runs a ticket search by passing the SearchTicketRequest and the inherited className to
 * ServiceApi.searchTicket, and returns its ViewState flow unchanged.
 */
package app.pnr.usecase

import api.dto.SearchTicketRequest
import api.dto.SearchTicketResponse
import app.api2.ServiceApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class PassengerCheckinUseCase(private val repository: ServiceApi) : ClassNameHolder() {
    fun execute(request: SearchTicketRequest): Flow<ViewState<SearchTicketResponse>> =
        repository.searchTicket(request,className)
}
