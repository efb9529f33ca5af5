package requestapi

import app.common.result.ViewState
import network.api.GetTravelGuideUrlsRequest
import network.api.GetTravelGuideUrlsResponse
import kotlinx.coroutines.flow.Flow

interface DataSource {
    /**
     * The result is a ViewState of GetTravelGuideUrlsResponse, held in Flow.
     */
    fun load(request: GetTravelGuideUrlsRequest, tag: String): Flow<ViewState<GetTravelGuideUrlsResponse>>
}
