/*
 * Exposes the check-in flight retrieval as the PaymentApi2 flow, turning its result into Loading
 * and then Success or Error view states.
 */
package app.remote

import api.dto.CheckinSearchResponse
import api.dto.ObteMexRequest
import app.api2.PaymentApi2
import app.common.error.ResultException
import app.common.result.ViewState
import app.network3.collectResult
import com.lorberix.mea.pegasus.api.CheckinApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CheckinDataSource(
    private val api: CheckinApi
) : PaymentApi2 {
    override fun obteMexForCheckin(request: ObteMexRequest, tag: String): Flow<ViewState<CheckinSearchResponse>> = flow {
        emit(ViewState.Loading)
        api.retrieveCheckinFlights(request).collectResult({
            emit(ViewState.Success(it.data))
        }, {
            // The caller's tag rides only on the Error state, next to the error wrapped in a
            // ResultException.
            emit(ViewState.Error(ResultException(it.error), tag))
        })
    }
}
