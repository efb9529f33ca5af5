/*
 * Declares access to cached best-deal destinations, a cache-valid flag, and a switch that chooses
 * between the timeout and plain paths for deal searches.
 */
package bestdeals

import api.dto.GetBestDealRequest
import app.common.result.ViewState
import app.model3.BestDealResponse
import app.port.model.PortContentUIModel

import kotlinx.coroutines.flow.Flow

interface BestDealsRepository {

    fun isCacheValid(): Boolean

    suspend fun fetchBestDeals(): List<PortContentUIModel>?

    fun setCacheValid(valid: Boolean)

    fun isUseTimeout(): Boolean

    fun setUseTimeout(flag: Boolean)

    fun getBestDeals(request: GetBestDealRequest): Flow<ViewState<BestDealResponse>>

}
