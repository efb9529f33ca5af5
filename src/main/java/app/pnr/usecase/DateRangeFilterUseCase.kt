/*
 * Fetches member reservations from ReservationApi2 for a start date, an optional end date and a
 * filter, as a Flow of ViewState.
 */
package app.pnr.usecase

import api.dto.GetMemberReservationResponse
import app.api2.ReservationApi2
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class DateRangeFilterUseCase(
    private val repository: ReservationApi2
) : ClassNameHolder() {
    /**
     * Because filter follows the defaulted endDate, a caller that omits endDate must pass filter
     * by name.
     */
    fun execute(startDate: String, endDate: String? = null, filter: String):
            Flow<ViewState<GetMemberReservationResponse>> =
        repository.getMemberReservations(startDate, endDate, filter, className)
}
