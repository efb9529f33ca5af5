/*
 * Loads best-deal departures from BestDealsApi with no request object, passing only the inherited
 * className, and returns the ViewState flow.
 */
package app.pnr.usecase

import api.dto.GetBestDealDeparturesResponse
import app.api2.BestDealsApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class VellaLixUseCase(private val repository: BestDealsApi) : ClassNameHolder() {
    fun execute(): Flow<ViewState<GetBestDealDeparturesResponse>> =
        repository.getBestDealDepartures(className)
}
