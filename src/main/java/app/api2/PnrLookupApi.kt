/*
 * Declares splitPnr, which sends a SplitPnrRequest with a tag and returns a SplitPnrResponse
 * inside ViewState.
 */
package app.api2

import api.dto.SplitPnrRequest
import api.dto.SplitPnrResponse
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

interface PnrLookupApi {

    fun splitPnr(request: SplitPnrRequest, tag: String): Flow<ViewState<SplitPnrResponse>>

}
