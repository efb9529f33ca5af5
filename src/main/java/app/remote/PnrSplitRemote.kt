/*
 * Turns the ticketing split call into a cold flow of view states: each collection emits Loading,
 * then either Success with the response data or Error carrying the caller's tag.
 */
package app.remote

import app.api2.PnrLookupApi
import app.common.error.ResultException
import app.common.result.ViewState
import app.network3.collectResult
import com.lorberix.mea.pegasus.api.TicketingApi
import api.dto.SplitPnrRequest
import api.dto.SplitPnrResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PnrSplitRemote(
    private val api: TicketingApi
) : PnrLookupApi {
    @Suppress("MaxLineLength")
    override fun splitPnr(request: SplitPnrRequest, tag: String): Flow<ViewState<SplitPnrResponse>> = flow {
        // Loading is emitted before the request starts, so collectors always see it first.
        emit(ViewState.Loading)
        api.splitPnr(request).collectResult({
            emit(ViewState.Success(it.data))
        }, {
            emit(ViewState.Error(ResultException(it.error), tag))
        })
    }
}
