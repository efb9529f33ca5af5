/*
 * Loads a reservation's details as a flow of view states, choosing one of two lookups by
 * navigation flow. It emits Loading first, then calls the filtered PNR lookup when navigationFlow
 * is in excludedCodes, or the reservation-details use case otherwise. Each branch waits for the
 * first non-loading state and wraps a success in a Response holding PgsReservationDetails. Errors
 * pass through unchanged, and any other state becomes an error.
 */
package app.paymentoptions

import api.dto.FilteredPnrByNoRequest
import api.dto.ReservationDetailsRequest
import app.base2.ClassNameHolder
import app.common.result.ViewState
import app.model3.PgsReservationDetails
import app.velnera.ReservationDetailsUseCase
import app.pnr.usecase.PnrDetailByTagUseCase
import app.reservation.SsrFlowManager
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Holds only the two use cases, and reservationDetailsFlow calls exactly one of them per request.
 */
class ReservationDetailsRepository(
    private val getReservationDetailsUseCase: ReservationDetailsUseCase,
    private val getFilteredPnrByNoUseCase: PnrDetailByTagUseCase
) : ClassNameHolder(){
    /**
     * Carries the inputs for both lookups; each mapper copies only the fields its request type
     * accepts.
     */
    data class Request(
        val navigationFlow: Int,
        val currency: String,
        val surname: String,
        val pnrNo: String,
        val pnrId: String?,
        val campaignCode: String?,
        val campaignPinNumber: String?,
        val smsSelected: Boolean?,
        val operationType: PaymentOperationType?,
        val optionExtensionId: String?
    )

    /**
     * reservationDetails defaults to null, but every Success emitted by reservationDetailsFlow
     * sets it.
     */
    data class Response(
        val reservationDetails: PgsReservationDetails? = null
    )

    /**
     * navigationFlow is not sent here, and smsSelected, operationType and optionExtensionId are
     * sent only on this path.
     */
    private fun toDetailsRequest(request: Request): ReservationDetailsRequest {
        return with(request) {
            ReservationDetailsRequest(
                pnrNo = pnrNo,
                surname = surname,
                pnrId = pnrId,
                operationType = operationType,
                currency = currency,
                smsSelected = smsSelected,
                campaignCode = campaignCode,
                campaignPinNumber = campaignPinNumber,
                optionExtensionId = optionExtensionId
            )
        }
    }

    /**
     * Fare calculation type and flow filter both derive from navigationFlow.
     */
    private fun Request.toFareRequest() = FilteredPnrByNoRequest(
        pnrNo = pnrNo,
        surname = surname,
        pnrId = pnrId,
        currency = currency,
        fareCalculationType = SsrFlowManager.getFareCalculationType(this.navigationFlow),
        filter = SsrFlowManager.getFlowType(this.navigationFlow),
        campaignCode = campaignCode,
        campaignPinNumber = campaignPinNumber
    )

    /**
     * A cold flow, so nothing is fetched until it is collected, and each collection repeats the
     * lookup.
     */
    fun reservationDetailsFlow(request: Request): Flow<ViewState<Response>> = flow {
        emit(ViewState.Loading)
        // For example, navigationFlow 6 takes the filtered PNR branch, while 1 takes the
        // reservation-details branch.
        if (request.navigationFlow !in excludedCodes) {
            // first() stops collecting once a non-loading state arrives; if the upstream flow
            // completes with only loading states, first() throws NoSuchElementException.
            getReservationDetailsUseCase.getReservationDetails(toDetailsRequest(request))
                .filter { !it.isLoading }
                .first()
                .let { state ->
                    when (state) {
                        is ViewState.Success -> emit(
                            ViewState.Success(
                                Response(
                                    reservationDetails = PgsReservationDetails(state.data)
                                )
                            )
                        )

                        is ViewState.Error -> emit(state)

                        else -> emit(ViewState.Error(IllegalStateException("Unknown state")))
                    }
                }
        } else {
            // Maps results the same way as the other branch; only the use case and request type
            // differ.
            getFilteredPnrByNoUseCase.fetchByTag(request.toFareRequest())
                .filter { !it.isLoading }
                .first()
                .let { state ->
                    when (state) {
                        is ViewState.Success -> emit(
                            ViewState.Success(
                                Response(
                                    reservationDetails = PgsReservationDetails(state.data)
                                )
                            )
                        )

                        is ViewState.Error -> emit(state)

                        else -> emit(ViewState.Error(IllegalStateException("Unknown state")))
                    }
                }
        }
    }
}
