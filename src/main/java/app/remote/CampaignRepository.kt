/*
 * Forwards a campaign lookup for a PNR and filter to the campaign API, and reports its progress
 * and outcome as view states.
 */
package app.remote

import api.dto.GetAvailableCampaignsRequest
import api.dto.GetAvailableCampaignsResponse
import app.api2.PnrFilterApi
import app.common.error.ResultException
import app.common.result.ViewState
import app.network3.collectResult
import com.lorberix.mea.pegasus.api.CampaignApi
import kotlinx.coroutines.flow.flow

class CampaignRepository(private val campaignApi: CampaignApi): PnrFilterApi {
    override fun getAvailableCampaigns(
        pnrId: String,
        filter: String,
        request: GetAvailableCampaignsRequest,
        tag: String
    ) = flow<ViewState<GetAvailableCampaignsResponse>> {
        emit(ViewState.Loading)
        // The PNR id, filter and request go to the API unchanged. Success emits the response data;
        // failure emits a ResultException built from the error, tagged with the caller's tag so
        // the listener can tell which request failed.
        campaignApi.getAvailableCampaigns(pnrId, filter, request).collectResult(
            onSuccess = { emit(ViewState.Success(it.data)) },
            onError = { emit(ViewState.Error(ResultException(it.error), tag)) }
        )
    }
}
