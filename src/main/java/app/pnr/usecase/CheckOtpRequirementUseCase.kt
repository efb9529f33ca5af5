package app.pnr.usecase

import api.dto.AddMemberFlightOtpCheckResponse
import app.api2.ReservationApi2
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

/**
 * Asks whether adding a past flight (by PNR or ticket number) to the member's account needs a
 * one-time code first, passing this class's name with the call.
 */
class CheckOtpRequirementUseCase(private val repository: ReservationApi2) : ClassNameHolder() {
    fun execute(surname: String, pnrNo: String, eTicketNo: String): Flow<ViewState<AddMemberFlightOtpCheckResponse>> =
        repository.checkAddMemberFlightOtp(surname, pnrNo, eTicketNo, className)
}
