/*
 * Loads travel guide URL requests from a data source as a flow of view states, passing this
 * class's name along with each request.
 */
package repository

import app.base2.ClassNameHolder
import app.common.result.ViewState
import network.api.GetTravelGuideUrlsRequest
import network.api.GetTravelGuideUrlsResponse
import requestapi.DataSource
import kotlinx.coroutines.flow.Flow

class RepositoryFetchUseCase(private val repository: DataSource) : ClassNameHolder() {

    fun fetch(request: GetTravelGuideUrlsRequest): Flow<ViewState<GetTravelGuideUrlsResponse>>  {
        return repository.load(request, className)
    }

}
