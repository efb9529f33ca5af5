/*
 * Declares five reservation lookup calls: reservation details, ticket search and three PNR
 * filters. The filters work either by id or by number, and the by-number form comes in plain and
 * secured variants.
 */
package app.api2

import api.dto.FilteredPnrByIdRequest
import api.dto.FilteredPnrByNoRequest
import api.dto.FilteredPnrResponse
import api.dto.FilteredPnrSecuredResponse
import api.dto.ReservationDetailsRequest
import api.dto.ReservationDetailsResponse
import api.dto.SearchTicketRequest
import api.dto.SearchTicketResponse
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

interface ServiceApi {

    fun getReservationDetails(request: ReservationDetailsRequest, tag: String): Flow<ViewState<ReservationDetailsResponse>>

    fun searchTicket(request: SearchTicketRequest, tag: String): Flow<ViewState<SearchTicketResponse>>

    fun filterPnrById(request: FilteredPnrByIdRequest, tag: String): Flow<ViewState<FilteredPnrResponse>>

    /**
     * Takes the same request as filterPnrByNo; which method the caller picks decides whether a
     * FilteredPnrSecuredResponse or a FilteredPnrResponse comes back.
     */
    fun filterPnrByNoSecured(request: FilteredPnrByNoRequest, tag: String): Flow<ViewState<FilteredPnrSecuredResponse>>

    fun filterPnrByNo(request: FilteredPnrByNoRequest, tag: String): Flow<ViewState<FilteredPnrResponse>>

}
