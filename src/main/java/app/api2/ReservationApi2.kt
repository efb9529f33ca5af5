/*
 * Declares five member reservation calls. updateMemberConsent and validateRedemption are typed
 * with Void, so they carry no payload, while the other three return typed responses.
 */
package app.api2

import api.dto.AddMemberFlightOtpCheckResponse
import api.dto.AddMemberFlightRequest
import api.dto.AddMemberFlightResponse
import api.dto.GetMemberReservationResponse
import api.dto.RedemptionValidationRequest
import api.dto.UpdateMemberConsentRequest
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

interface ReservationApi2 {

     fun updateMemberConsent(request: UpdateMemberConsentRequest, tag: String): Flow<ViewState<Void>>

    /**
     * Takes surname, pnrNo and eTicketNo as separate strings rather than a request object, so
     * argument order is the only guard against mixing them.
     */
    fun checkAddMemberFlightOtp(surname: String, pnrNo: String, eTicketNo: String, tag: String): Flow<ViewState<AddMemberFlightOtpCheckResponse>>

    fun addMemberFlight(request: AddMemberFlightRequest, tag: String): Flow<ViewState<AddMemberFlightResponse>>

    /**
     * Only endDate may be null; startDate, filter and tag are required.
     */
    fun getMemberReservations(
        startDate: String,
        endDate: String?,
        filter: String,
        tag: String
    ): Flow<ViewState<GetMemberReservationResponse>>

    fun validateRedemption(request: RedemptionValidationRequest, tag: String): Flow<ViewState<Void>>

}
