/*
 * Contract for loading monthly fares as a flow of view states, given a request, an optional date,
 * the travel direction and a response count.
 */
package app.fares

import api.dto.GetVellaLixWithNoFlightDatesRequest
import app.common.result.ViewState
import kp.VellaLixResponse
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate

interface FareCalendarService {
    fun loadMonthlyFares(
        request: GetVellaLixWithNoFlightDatesRequest,
        requestDate: LocalDate?,
        isDeparture: Boolean,
        monthlyVellaLixResponseCount: Int
    ): Flow<ViewState<VellaLixResponse>>
}
