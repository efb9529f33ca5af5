/*
 * Fetches reservation details from ServiceApi, tagging the request with this class's name from
 * ClassNameHolder, and returns that flow unchanged.
 */
package app.velnera

import api.dto.ReservationDetailsRequest
import api.dto.ReservationDetailsResponse
import app.api2.ServiceApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class ReservationDetailsUseCase(
    private val repository: ServiceApi,
) : ClassNameHolder() {

    fun getReservationDetails(request: ReservationDetailsRequest): Flow<ViewState<ReservationDetailsResponse>> {
        return repository.getReservationDetails(request, className)
    }
}
