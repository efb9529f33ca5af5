/*
 * Loads available campaigns for a PNR id and a filter string from the PnrFilterApi. When no
 * request is given, it sends GetAvailableCampaignsRequest(null), and every call is tagged with the
 * inherited className.
 */
package app.pnr.usecase

import api.dto.GetAvailableCampaignsRequest
import api.dto.GetAvailableCampaignsResponse
import app.api2.PnrFilterApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class PnrSsrUseCase(private val repository: PnrFilterApi) : ClassNameHolder() {

    fun fetchPnrSsrs(
        pnrId: String,
        filter: String,
        request: GetAvailableCampaignsRequest = GetAvailableCampaignsRequest(null),
    ): Flow<ViewState<GetAvailableCampaignsResponse>> =
        repository.getAvailableCampaigns(pnrId, filter, request, className)

}
