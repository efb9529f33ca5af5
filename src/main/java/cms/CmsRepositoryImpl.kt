package cms

import network.api.GetTravelGuideUrlsRequest
import network.api.GetTravelGuideUrlsResponse
import com.lorberix.mea.pegasus.network.cms.CMSApi
import errors.ApiException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.executeCall
import repository.CmsRepository
import resource.Resource

class CmsRepositoryImpl(private val api: CMSApi) : CmsRepository {

    override fun getTravelGuideUrls(
        request: GetTravelGuideUrlsRequest,
        tag: String
    ): Flow<Resource<GetTravelGuideUrlsResponse>> = flow {
        // Loading is emitted before the call, so collectors see progress first; errors carry the
        // tag to identify the request.
        emit(Resource.Loading)
        executeCall(
            api.getTravelGuideUrls(request),
            { emit(Resource.Success(it.data)) },
            { emit(Resource.Error(ApiException(it.error), tag)) }
        )
    }
}
