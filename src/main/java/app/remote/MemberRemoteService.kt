/*
 * Adapts each MemberApi call to the ReservationApi2 interface as a cold Flow of ViewState. Every
 * method builds its flow the same way: the API call sits inside the flow builder, so it is made
 * only when a collector subscribes, and again on each new collection. collectResult then routes
 * the outcome to one of two lambdas, which wrap either the payload or the error (as a
 * ResultException). The caller's tag travels only with errors, never with Success.
 */
package app.remote

import api.dto.AddMemberFlightOtpCheckResponse
import api.dto.AddMemberFlightRequest
import api.dto.AddMemberFlightResponse
import api.dto.GetMemberReservationResponse
import api.dto.RedemptionValidationRequest
import api.dto.UpdateMemberConsentRequest
import app.api2.ReservationApi2
import app.common.error.ResultException
import app.common.result.ViewState
import app.network3.collectResult
import com.lorberix.mea.pegasus.api.MemberApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each method emits Loading first, then the Success or Error that collectResult picks for the API
 * result.
 */
class MemberRemoteService internal constructor(
    private val api: MemberApi
) : ReservationApi2 {

    override fun updateMemberConsent(request: UpdateMemberConsentRequest, tag: String): Flow<ViewState<Void>> = flow {
        // Emitted before the API call is made, so a collector sees Loading even when the call
        // fails at once.
        emit(ViewState.Loading)
        // With a Void result type, the Success built from it.data carries no usable payload and
        // only marks completion.
        collectResult(
            api.updateMemberConsent(request),
            success = { emit(ViewState.Success(it.data)) },
            error = { emit(ViewState.Error(ResultException(it.error), tag)) }
        )
    }

    override fun checkAddMemberFlightOtp(
        surname: String,
        pnrNo: String,
        eTicketNo: String,
        tag: String
    ): Flow<ViewState<AddMemberFlightOtpCheckResponse>> = flow {
        emit(ViewState.Loading)
        // Surname, PNR and e-ticket number must stay in this order for
        // checkOtpRequirementForAddFlight; all three are Strings, so a swap would still compile.
        collectResult(
            api.checkOtpRequirementForAddFlight(surname, pnrNo, eTicketNo),
            success = { emit(ViewState.Success(it.data)) },
            error = { emit(ViewState.Error(ResultException(it.error), tag)) }
        )
    }

    override fun addMemberFlight(request: AddMemberFlightRequest, tag: String): Flow<ViewState<AddMemberFlightResponse>> = flow {
        emit(ViewState.Loading)
        // The request object is forwarded unchanged, and tag is attached only if the call fails.
        collectResult(
            api.addMemberFlight(request),
            success = { emit(ViewState.Success(it.data)) },
            error = { emit(ViewState.Error(ResultException(it.error), tag)) }
        )
    }

    override fun getMemberReservations(
        startDate: String,
        endDate: String?,
        filter: String,
        tag: String
    ): Flow<ViewState<GetMemberReservationResponse>> = flow {
        emit(ViewState.Loading)

        // A null endDate is passed straight to the API; no default end date is substituted here.
        collectResult(
            api.getMemberReservations(startDate, endDate, filter),
            success = {
                emit(ViewState.Success(it.data))
            },
            error = {
                emit(
                    ViewState.Error(
                        exception = ResultException(it.error),
                        tag = tag
                    )
                )
            }
        )
    }

    override fun validateRedemption(
        request: RedemptionValidationRequest,
        tag: String
    ): Flow<ViewState<Void>> = flow {
        emit(ViewState.Loading)
        // The request goes to validateFirstPassengerForRedemption, and as in updateMemberConsent,
        // success yields a Void payload.
        collectResult(
            api.validateFirstPassengerForRedemption(request),
            success = { emit(ViewState.Success(it.data)) },
            error = { emit(ViewState.Error(ResultException(it.error), tag)) }
        )
    }

}
