package repository

import app.base2.ClassNameHolder
import app.common.result.ViewState
import network.api.GetTravelGuideUrlsRequest
import network.api.GetTravelGuideUrlsResponse
import requestapi.DataSource
import tb0.e_2

class RepositoryFetchUseCase(private val repository: DataSource) : ClassNameHolder() {

    /**
     * Delegates to the data source, passing this class's name along with the request.
     */
    fun fetch(request: GetTravelGuideUrlsRequest): e_2<ViewState<GetTravelGuideUrlsResponse>>  {
        return repository.load(request, className)
    }

}
