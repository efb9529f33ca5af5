/*
 * Passes reservation details states through unchanged and, on each success, updates the shared
 * reservation info as a side effect. Callers can skip the update, pick an SSR type for it, and
 * override the flow type.
 */
package app.velnera

import api.dto.ReservationDetailsRequest
import api.dto.ReservationDetailsResponse
import app.base2.ClassNameHolder
import app.common.result.ViewState
import app.model3.PgsReservationDetails
import app.model3.SsrType2
import app.reservation.ReservationInfoProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class ReservationDetailsFlowUseCase constructor(
    private val getReservationDetailsUseCase: ReservationDetailsUseCase,
    private val reservationInfoManager: ReservationInfoProvider
) : ClassNameHolder() {

    fun fetchReservationDetails(
        request: ReservationDetailsRequest,
        updateReservationInfo: Boolean = true,
        ssrType: SsrType2? = null,
        newNavigationFlow: Int? = null
    ): Flow<ViewState<ReservationDetailsResponse>> {
        return getReservationDetailsUseCase.getReservationDetails(request)
            .onEach { viewState ->
                when (viewState) {
                    is ViewState.Success -> {

                        // The flow type is set before updateReservationInfo runs, and only when a
                        // value was given; null keeps the current one.
                        newNavigationFlow?.let {
                            reservationInfoManager.reservationInfo.flowType = it
                        }

                        if (updateReservationInfo) {
                            // The update wraps the response in PgsReservationDetails together with
                            // ssrType.
                            reservationInfoManager.updateReservationInfo(
                                PgsReservationDetails(
                                    viewState.data,
                                ),
                                ssrType
                            )
                        }
                    }
                    else -> {
                    }
                }
            }
    }

}
