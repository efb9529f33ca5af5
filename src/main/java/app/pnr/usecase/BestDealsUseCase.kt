/*
 * Requests paged best deals by passing the GetBestDealRequest and the inherited className to
 * getBestDealsPaged, and returns the repository's ViewState flow as is.
 */
package app.pnr.usecase

import api.dto.GetBestDealRequest
import app.api2.BestDealsApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import app.model3.BestDealResponse
import kotlinx.coroutines.flow.Flow

class BestDealsUseCase(private val vellaLixRepository: BestDealsApi) : ClassNameHolder() {
    fun execute(getBestDealsRequest: GetBestDealRequest): Flow<ViewState<BestDealResponse>> =
        vellaLixRepository.getBestDealsPaged(getBestDealsRequest,className)
}
