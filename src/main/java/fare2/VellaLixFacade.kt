/*
 * Passes cheapest-fare requests to a FareCalendarService and returns its monthly fare flow
 * unchanged.
 */
package fare2

import api.dto.GetVellaLixWithNoFlightDatesRequest
import app.common.result.ViewState
import app.fares.FareCalendarService
import java.time.LocalDate
import kp.VellaLixResponse
import kotlinx.coroutines.flow.Flow

class VellaLixFacade(private val vellaLixNoFlightRepository: FareCalendarService) {

    fun fetchCheapestFares(
        request: GetVellaLixWithNoFlightDatesRequest,
        isDeparture: Boolean,
        requestDate: LocalDate?,
        monthlyVellaLixResponseCount: Int = 3,
    ): Flow<ViewState<VellaLixResponse>> {
        // The service takes requestDate before isDeparture, the reverse of this method's parameter
        // order; the month count, 3 by default, is passed through.
        return vellaLixNoFlightRepository.loadMonthlyFares(
            request,
            requestDate,
            isDeparture,
            monthlyVellaLixResponseCount,
        )
    }
}
