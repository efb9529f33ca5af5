/*
 * Adapts a CateringApi availability search into a cold Flow for the TicketApi contract, emitting
 * Loading first and then a Success or a tagged Error built from the collected result.
 */
package app.remote

import api.dto.CateringAvailabilityRequest
import api.dto.CateringAvailabilityResponse
import app.api2.TicketApi
import app.common.error.ResultException
import app.common.result.ViewState
import app.network3.collectResult
import com.lorberix.mea.pegasus.api.CateringApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CateringDataSource(
    private val api: CateringApi
) : TicketApi {
    override fun getCateringAvailability(request: CateringAvailabilityRequest, tag: String): Flow<ViewState<CateringAvailabilityResponse>> =
        flow {
            // Loading goes out before the request runs, so collectors can show progress at once.
            emit(ViewState.Loading)
            api.searchCateringAvailability(request).collectResult({
                emit(ViewState.Success(it.data))
            }, {
                emit(ViewState.Error(ResultException(it.error), tag))
            })
        }

}
