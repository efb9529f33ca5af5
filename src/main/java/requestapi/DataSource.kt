package requestapi

import app.common.result.ViewState
import network.api.TravelGuideUrlsRequest
import network.api.TravelGuideUrlsResponse
import tb0.e_2

interface DataSource {
    /**
     * The result is a ViewState of TravelGuideUrlsResponse, held in e_2.
     */
    fun load(request: TravelGuideUrlsRequest, tag: String): e_2<ViewState<TravelGuideUrlsResponse>>
}
