/*
 * Loads the campaigns available for a reservation and, when one of them is marked for auto-apply,
 * also loads the reservation details with that campaign code before reporting a single result.
 * observeCampaigns emits Loading, then takes the first non-loading state from fetchPnrSsrs through
 * CampaignResponseFlow. In the auto-apply case it hands off to fetchCampaigns, which reads the
 * first non-loading state of reservationDetailsFlow through FilteredCampaignFlow. The two wrapper
 * flows drop loading states so that first() returns a settled result, and the flow ends after
 * Loading and one further state unless first() throws.
 */
package app.paymentoptions

import api.dto.GetAvailableCampaignsResponse
import app.common.result.ViewState
import app.base2.ClassNameHolder
import app.model3.PgsReservationDetails
import app.pnr.usecase.PnrSsrUseCase
import app.util4.isTrue
import app.util4.isNotNullOrEmpty
import com.lorberix.mea.pegasus.api.custommodel.AvailableCampaignServiceFilter
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class AvailableCampaignsUseCase(
    private val getAvailableCampaignsUseCase: PnrSsrUseCase,
    private val fetchPnrDetailsUseCase: ReservationDetailsRepository
) : ClassNameHolder() {

    /**
     * Returns a cold flow, so each collector repeats both requests; request.filter is sent by its
     * name.
     */
    fun observeCampaigns(request: Request): Flow<ViewState<Response>> =
        flow {
            emit(ViewState.Loading)

            // first() stops upstream collection once the first non-loading state arrives, and
            // throws NoSuchElementException if the upstream completes having sent only loading
            // states.
            val response = CampaignResponseFlow(
                getAvailableCampaignsUseCase.fetchPnrSsrs(request.pnrId, request.filter.name)
            ).first()

            when (response) {
                is ViewState.Success -> {
                    with(response.data) {
                        // Only the first campaign whose autoApplyCampaign passes isTrue is used;
                        // for flags [false, true, true] the second campaign's code is taken. A
                        // null campaignList leads to the plain Success branch.
                        val autoApplyCampaign =
                            campaignList?.firstOrNull { it.autoApplyCampaign.isTrue() }
                        val autoApplyCampaignCode = autoApplyCampaign?.campaignCode

                        // When the code fails isNotNullOrEmpty, the reservation-details call is
                        // skipped and the campaigns are emitted on their own.
                        if (autoApplyCampaignCode.isNotNullOrEmpty()) {
                            fetchCampaigns(this, autoApplyCampaignCode, request.navigationFlow, request)
                        } else {
                            emit(ViewState.Success(Response(getAvailableCampaignsResponse = this)))
                        }
                    }
                }
                is ViewState.Error -> emit(response)
                else -> {
                    // Covers any ViewState that is neither Success nor Error, since loading states
                    // were already dropped by CampaignResponseFlow.
                    emit(ViewState.Error(IllegalStateException("Unknown state")))
                }
            }
        }

    // Loads the reservation details with the auto-applied campaign; the campaigns are emitted even if that fails.
    private suspend fun FlowCollector<ViewState<Response>>.fetchCampaigns(
        getAvailableCampaignsResponse: GetAvailableCampaignsResponse,
        campaignCode: String?,
        navigationFlow: Int,
        request: Request
    ) {
        val fetchPnrDetailsFlow = fetchPnrDetailsUseCase.reservationDetailsFlow(
            request
                .run {
                    // Inside run, the parameters campaignCode and navigationFlow shadow the
                    // request's own properties, so the auto-apply code is sent rather than
                    // request.campaignCode, while the other fields come from request.
                    ReservationDetailsRepository.Request(
                        navigationFlow,
                        currency,
                        surname,
                        pnrNo,
                        pnrId,
                        campaignCode,
                        campaignPinNumber,
                        smsSelected,
                        operationType,
                        optionExtensionId
                    )
                }
        )

        val response = FilteredCampaignFlow(
            fetchPnrDetailsFlow
        ).first()

        when (response) {
            is ViewState.Success -> {
                emit(
                    ViewState.Success(
                        Response(
                            getAvailableCampaignsResponse = getAvailableCampaignsResponse,
                            reservationDetails = response.data.reservationDetails
                        )
                    )
                )
            }
            else -> {
                // reservationDetails is left null here, which gives the same shape as the result
                // with no auto-apply campaign.
                emit(
                    ViewState.Success(
                        Response(
                            getAvailableCampaignsResponse = getAvailableCampaignsResponse
                        )
                    )
                )
            }
        }
    }

    // Passes on only non-loading states, so that first() yields a result.
    class FilteredCampaignFlow(private val flow: Flow<ViewState<ReservationDetailsRepository.Response>>) :
        Flow<ViewState<ReservationDetailsRepository.Response>> {
        override suspend fun collect(collector: FlowCollector<ViewState<ReservationDetailsRepository.Response>>) {
            // A fresh filtering collector wraps each downstream collector, so the wrapper keeps no
            // state between collections.
            flow.collect(SuccessFilterCollector(collector))
        }

        private class SuccessFilterCollector(private val collector: FlowCollector<ViewState<ReservationDetailsRepository.Response>>) :
            FlowCollector<ViewState<ReservationDetailsRepository.Response>> {
            override suspend fun emit(value: ViewState<ReservationDetailsRepository.Response>) {
                if (value.isLoading.not()) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * Applies the same loading filter as FilteredCampaignFlow to the campaign response from
     * fetchPnrSsrs.
     */
    class CampaignResponseFlow(private val flow: Flow<ViewState<GetAvailableCampaignsResponse>>) :
        Flow<ViewState<GetAvailableCampaignsResponse>> {
        override suspend fun collect(collector: FlowCollector<ViewState<GetAvailableCampaignsResponse>>) {
            flow.collect(CampaignResponseFilterCollector(collector))
        }

        private class CampaignResponseFilterCollector(private val collector: FlowCollector<ViewState<GetAvailableCampaignsResponse>>) :
            FlowCollector<ViewState<GetAvailableCampaignsResponse>> {
            override suspend fun emit(value: ViewState<GetAvailableCampaignsResponse>) {
                if (value.isLoading.not()) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * pnrId and filter feed the campaign call, and the reservation-details request is built from
     * the other fields together with the auto-apply code.
     */
    data class Request(
        val navigationFlow: Int,
        val pnrId: String,
        val pnrNo: String,
        val currency: String,
        val surname: String,
        val filter: AvailableCampaignServiceFilter,
        val campaignCode: String?,
        val campaignPinNumber: String?,
        val smsSelected: Boolean?,
        val operationType: PaymentOperationType?,
        val optionExtensionId: String?
    )

    /**
     * Both fields default to null; reservationDetails is set only when the details call returned
     * Success.
     */
    data class Response(
        val getAvailableCampaignsResponse: GetAvailableCampaignsResponse? = null,
        val reservationDetails: PgsReservationDetails? = null
    )
}
