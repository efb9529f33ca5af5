/*
 * Declares one call that needs a pnrId and a filter string besides the request body and tag. Three
 * of its four parameters are String, so swapping pnrId, filter or tag still compiles.
 */
package app.api2

import api.dto.GetAvailableCampaignsRequest
import api.dto.GetAvailableCampaignsResponse
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

interface PnrFilterApi {
    fun getAvailableCampaigns(pnrId: String,
                              filter: String,
                              request: GetAvailableCampaignsRequest,
                              tag: String): Flow<ViewState<GetAvailableCampaignsResponse>>
}
