package repository

import app.base2.ClassNameHolder
import app.common.result.ViewState
import network.api.TravelGuideUrlsRequest
import network.api.TravelGuideUrlsResponse
import requestapi.DataSource
import tb0.e_2

class RepositoryFetchUseCase(private val repository: DataSource) : ClassNameHolder() {

    /**
     * Delegates to the data source, passing this class's name along with the request.
     */
    fun fetch(request: TravelGuideUrlsRequest): e_2<ViewState<TravelGuideUrlsResponse>>  {
        return repository.load(request, className)
    }

}
