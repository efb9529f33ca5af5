package app.pnr.usecase

import api.dto.GetMemberReservationResponse
import app.api2.ReservationApi2
import app.base2.ClassNameHolder
import app.common.result.ViewState
import tb0.e_2

class DateRangeFilterUseCase(
    private val repository: ReservationApi2
) : ClassNameHolder() {
    /**
     * endDate defaults to null but sits before the required filter, so callers must pass filter by
     * name to omit endDate.
     */
    fun execute(startDate: String, endDate: String? = null, filter: String):
            e_2<ViewState<GetMemberReservationResponse>> =
        repository.getMemberReservations(startDate, endDate, filter, className)
}
