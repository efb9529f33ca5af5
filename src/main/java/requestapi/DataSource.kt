package requestapi

import app.common.result.ViewState
import network.api.GetTravelGuideUrlsRequest
import network.api.GetTravelGuideUrlsResponse
import tb0.e_2

interface DataSource {
    /**
     * The result is a ViewState of GetTravelGuideUrlsResponse, held in e_2.
     */
    fun load(request: GetTravelGuideUrlsRequest, tag: String): e_2<ViewState<GetTravelGuideUrlsResponse>>
}
