/*
 * Loads travel-guide URLs as a cold flow of view states. It always emits Loading first, then
 * Success with the response data or Error with the caller's tag.
 */
package cms

import network.api.GetTravelGuideUrlsRequest
import network.api.GetTravelGuideUrlsResponse
import com.lorberix.mea.pegasus.network.cms.CMSApi
import app.common.error.ResultException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.network3.collectResult
import requestapi.DataSource
import app.common.result.ViewState

class CmsRepositoryImpl(private val api: CMSApi) : DataSource {

    override fun load(
        request: GetTravelGuideUrlsRequest,
        tag: String
    ): Flow<ViewState<GetTravelGuideUrlsResponse>> = flow {
        emit(ViewState.Loading)
        // The error branch wraps the API error in a `ResultException` and attaches the tag, so
        // collectors can tell which request failed.
        collectResult(
            api.getTravelGuideUrls(request),
            { emit(ViewState.Success(it.data)) },
            { emit(ViewState.Error(ResultException(it.error), tag)) }
        )
    }
}
