/*
 * Asks BestDealsApi for no-flight dates between two ports, returned as a Flow of ViewState.
 */
package app.pnr.usecase

import api.dto.GetNoFlightDatesResponse
import app.api2.BestDealsApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class VellaLixByRouteUseCase(
    private val repository: BestDealsApi
) : ClassNameHolder() {

    /**
     * Argument order matters: departurePort comes before returnPort, and both are forwarded
     * unchanged with the inherited className.
     */
    fun execute(departurePort: String, returnPort: String): Flow<ViewState<GetNoFlightDatesResponse>> =
        repository.getNoFlightDates(departurePort, returnPort, className)
}
