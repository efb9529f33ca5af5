/*
 * Wraps five reservation and ticket lookups of PnrSearchApi as cold flows of ViewState for the
 * ServiceApi contract. Every function follows one pattern: emit Loading, call the matching api
 * method, then hand its result to collectResult. The success branch emits Success carrying the
 * response's data field, and the error branch emits Error with the error wrapped in
 * ResultException. The caller's tag is attached only to Error states, so collectors can tell which
 * request failed.
 */
package app.remote

import app.api2.ServiceApi
import app.common.error.ResultException
import app.common.result.ViewState
import app.network3.collectResult
import api.dto.FilteredPnrByIdRequest
import api.dto.FilteredPnrByNoRequest
import api.dto.FilteredPnrResponse
import api.dto.FilteredPnrSecuredResponse
import api.dto.ReservationDetailsRequest
import api.dto.ReservationDetailsResponse
import api.dto.SearchTicketRequest
import api.dto.SearchTicketResponse
import com.lorberix.mea.pegasus.api.PnrSearchApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds no state besides the api reference, so one instance can serve many concurrent collections.
 */
class PnrSearchRepository constructor(
    private val api: PnrSearchApi,
) : ServiceApi {

    override fun getReservationDetails(
        request: ReservationDetailsRequest,
        tag: String
    ): Flow<ViewState<ReservationDetailsResponse>> = flow {
        // Loading is emitted before the network call, so collectors see it first, and on every new
        // collection, since a cold flow reruns this block each time.
        emit(ViewState.Loading)
        // Both callbacks emit into this same flow, so at most one Success or Error follows Loading
        // from this call.
        api.getReservationDetails(request).collectResult(
            onSuccess = {
                emit(ViewState.Success(it.data))
            },
            onError = {
                emit(ViewState.Error(exception = ResultException(it.error), tag))
            }
        )
    }

    override fun searchTicket(
        request: SearchTicketRequest,
        tag: String
    ): Flow<ViewState<SearchTicketResponse>> = flow {
        emit(ViewState.Loading)
        // searchTicket delegates to obteMexWithTicket rather than a same-named api method.
        api.obteMexWithTicket(request).collectResult(
            onSuccess = {
                emit(ViewState.Success(it.data))
            },
            onError = {
                emit(ViewState.Error(exception = ResultException(it.error), tag))
            }
        )
    }

    override fun filterPnrById(
        request: FilteredPnrByIdRequest,
        tag: String
    ): Flow<ViewState<FilteredPnrResponse>> = flow {
        emit(ViewState.Loading)
        api.getFilteredPnrById(request).collectResult(
            onSuccess = {
                emit(ViewState.Success(it.data))
            },
            onError = {
                emit(ViewState.Error(exception = ResultException(it.error), tag))
            }
        )
    }

    override fun filterPnrByNoSecured(
        request: FilteredPnrByNoRequest,
        tag: String
    ): Flow<ViewState<FilteredPnrSecuredResponse>> = flow {
        emit(ViewState.Loading)
        // The secured variant takes the same FilteredPnrByNoRequest as filterPnrByNo but yields a
        // FilteredPnrSecuredResponse.
        api.getFilteredPnrSecured(request).collectResult(
            onSuccess = {
                emit(ViewState.Success(it.data))
            },
            onError = {
                emit(ViewState.Error(exception = ResultException(it.error), tag))
            }
        )
    }

    override fun filterPnrByNo(
        request: FilteredPnrByNoRequest,
        tag: String
    ): Flow<ViewState<FilteredPnrResponse>> = flow {
        emit(ViewState.Loading)
        // Same request type as filterPnrByNoSecured, but this call returns the plain
        // FilteredPnrResponse.
        api.getFilteredPnrByNo(request).collectResult(
            onSuccess = {
                emit(ViewState.Success(it.data))
            },
            onError = {
                emit(ViewState.Error(exception = ResultException(it.error), tag))
            }
        )
    }

}
