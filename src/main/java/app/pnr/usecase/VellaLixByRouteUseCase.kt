package app.pnr.usecase

import api.dto.GetNoFlightDatesResponse
import app.api2.BestDealsApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import tb0.e_2

class VellaLixByRouteUseCase(
    private val repository: BestDealsApi
) : ClassNameHolder() {

    /**
     * Port codes pass through unvalidated; empty or identical ports reach the repository as is.
     */
    fun execute(departurePort: String, returnPort: String): e_2<ViewState<GetNoFlightDatesResponse>> =
        repository.getNoFlightDates(departurePort, returnPort, className)
}
