/*
 * Loads a reservation's payment options, optionally with its available campaigns, and emits one
 * combined result as a flow of view states. fetchPaymentOptions emits Loading and then waits for
 * non-loading results. It either takes payment options alone or combines them with campaigns and
 * takes the first pair where both are loaded. A successful result goes through emitWithCampaigns,
 * which may refresh the offer and waits for that to finish. emitFetchedPnr then fetches
 * reservation details and emits the final Response. The class keeps no mutable state, so each call
 * to fetchPaymentOptions runs its own chain.
 */
package app.paymentoptions

import api.dto.AllPaymentOptionsResponse
import api.dto.GetAvailableCampaignsResponse
import api.dto.GetOfferRequest
import app.base2.ClassNameHolder
import app.common.result.ViewState
import app.model3.PaymentOption
import app.model3.PgsReservationDetails
import app.payment2.PaymentRequestFactory
import app.pnr.usecase.AllPaymentOptionsUseCase
import app.pnr.usecase.PnrSsrUseCase
import app.pnr.usecase.RefreshOfferUseCase
import app.util4.isTrue
import com.lorberix.mea.pegasus.api.custommodel.AvailableCampaignServiceFilter
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class PaymentOptionsFlow(
    private val getAllPaymentOptionsUseCase: AllPaymentOptionsUseCase,
    private val getAvailableCampaignsUseCase: PnrSsrUseCase,
    private val fetchPnrDetailsUseCase: ReservationDetailsRepository,
    private val refreshOfferUseCase: RefreshOfferUseCase
) : ClassNameHolder() {

    /**
     * Input copied into every downstream request. filter decides whether campaigns are fetched at
     * all. campaignCode is sent only to the offer refresh, while the reservation-details request
     * uses the auto-apply code found among the campaigns.
     */
    data class Request(
        val navigationFlow: Int,
        val ffRedemption: Boolean,
        val hasRefreshOfferBlock: Boolean,
        val surname: String,
        val currency: String,
        val pnrNo: String,
        val pnrId: String,
        val totalPoints: Double,
        val operationType: PaymentOperationType,
        val filter: AvailableCampaignServiceFilter,
        val campaignCode: String?,
        val campaignPinNumber: String?,
        val smsSelected: Boolean?,
        val optionExtensionId: String?,
    )

    /**
     * Every field is nullable. reservationDetails is set only in emitFetchedPnr, after the other
     * fields are built.
     */
    data class Response(
        val paymentOptions: List<PaymentOption>? = null,
        val referenceId: String? = null,
        val getAvailableCampaignsResponse: GetAvailableCampaignsResponse? = null,
        val reservationDetails: PgsReservationDetails? = null,
    )

    /**
     * Builds the response from loaded data only. A null option list stays null. Campaigns are kept
     * only when their state is Success, so an Error or a null campaign state gives a null campaign
     * response. reservationDetails is left unset here.
     */
    private fun buildResponse(
        resultAllPaymentOptions: ViewState.Success<AllPaymentOptionsResponse>,
        resultCampaigns: ViewState<GetAvailableCampaignsResponse>?
    ) = Response(
        paymentOptions = resultAllPaymentOptions.data.paymentOptionList?.map {
            PaymentOption(it)
        },
        referenceId = resultAllPaymentOptions.data.referenceId,
        getAvailableCampaignsResponse = (resultCampaigns as? ViewState.Success)?.data,
    )

    private suspend fun FlowCollector<ViewState<Response>>.emitWithCampaigns(
        request: Request,
        resultAllPaymentOptions: ViewState.Success<AllPaymentOptionsResponse>,
        resultCampaigns: ViewState<GetAvailableCampaignsResponse>?
    ) {
        // build response
        val existingResponse = buildResponse(
            resultAllPaymentOptions = resultAllPaymentOptions,
            resultCampaigns = resultCampaigns,
        )

        // if any auto-apply campaign, refresh offer
        if (existingResponse.getAvailableCampaignsResponse.hasApplicableCampaign(
                request.hasRefreshOfferBlock,
                request.ffRedemption
            )
        ) {
            // Suspends until the refresh reaches its first non-loading state, so the offer is
            // refreshed before reservation details are fetched. The returned state is not
            // inspected and is not part of the emitted Response.
            refreshOfferUseCase.execute(
                request = GetOfferRequest(
                    totalPoints = request.totalPoints,
                    pnrId = request.pnrId,
                    currency = request.currency,
                    ffRedemption = request.ffRedemption,
                    operationType = request.operationType,
                    campaignCode = request.campaignCode,
                    campaignPinNumber = request.campaignPinNumber,
                )
            ).filter {
                !it.isLoading
            }.first()
        }

        // emit
        emitFetchedPnr(request, existingResponse)
    }

    private suspend fun FlowCollector<ViewState<Response>>.emitPaymentOptionsResult(
        request: Request,
        resultAllPaymentOptions: ViewState<AllPaymentOptionsResponse>,
        resultCampaigns: ViewState<GetAvailableCampaignsResponse>?
    ) {
        // A Success goes on to the campaign and reservation steps. An Error is emitted unchanged.
        // Any other state, which the upstream loading filters should prevent, becomes an Error
        // with an "Unknown state" exception.
        when (resultAllPaymentOptions) {
            is ViewState.Success -> emitWithCampaigns(
                request = request,
                resultAllPaymentOptions = resultAllPaymentOptions,
                resultCampaigns = resultCampaigns
            )
            is ViewState.Error -> emit(resultAllPaymentOptions)
            else -> emit(ViewState.Error(IllegalStateException("Unknown state")))
        }
    }

    /**
     * Always ends in exactly one emission. It first picks the auto-apply campaign code, then waits
     * for the first non-loading reservation-details state.
     */
    private suspend fun FlowCollector<ViewState<Response>>.emitFetchedPnr(
        request: Request,
        existingResponse: Response
    ) {
        // search for auto-applied campaign
        val autoApplyCampaignCode =
            existingResponse.getAvailableCampaignsResponse?.campaignList?.find {
                it.autoApplyCampaign.isTrue()
            }?.campaignCode

        val resultFetchedPnr = fetchPnrDetailsUseCase.reservationDetailsFlow(
            ReservationDetailsRepository.Request(
                navigationFlow = request.navigationFlow,
                currency = request.currency,
                surname = request.surname,
                pnrNo = request.pnrNo,
                pnrId = request.pnrId,
                campaignCode = autoApplyCampaignCode,
                campaignPinNumber = request.campaignPinNumber,
                smsSelected = request.smsSelected,
                operationType = request.operationType,
                optionExtensionId = request.optionExtensionId,
            )
        ).filter {
            !it.isLoading
        }.first()

        // emit
        when (resultFetchedPnr) {
            is ViewState.Success ->
                emit(
                    ViewState.Success(
                        data = existingResponse.copy(
                            reservationDetails = resultFetchedPnr.data.reservationDetails
                        )
                    )
                )
            is ViewState.Error -> {
                // A failed details fetch still emits Success with null reservationDetails, so the
                // payment options and campaigns are delivered without details.
                emit(
                    ViewState.Success(
                        data = existingResponse.copy(
                            reservationDetails = null
                        )
                    )
                )
            }
            else -> emit(ViewState.Error(IllegalStateException("Unknown state")))
        }
    }

    fun fetchPaymentOptions(
        request: Request
    ): Flow<ViewState<Response>> = flow {
        // Loading is emitted once, before any request. Later emissions are Success or Error,
        // because loading states are filtered out upstream.
        emit(ViewState.Loading)

        // The scope keeps all collection inside this flow builder, so the flow completes only
        // after the chosen branch has emitted its results.
        coroutineScope {
            // build all payment options request
            val allPaymentOptionsFlow = getAllPaymentOptionsUseCase.execute(
                request = PaymentRequestFactory.createPaymentRequest(
                    currency = request.currency,
                    operationType = request.operationType,
                    pnrId = request.pnrId,
                )
            )

            // With NONE, campaigns are never requested. There is no take(1) in this branch, so
            // every non-loading payment-options state runs the full chain and emits again.
            if (request.filter == AvailableCampaignServiceFilter.NONE) {
                allPaymentOptionsFlow.filter {
                    !it.isLoading
                }.collect {
                    emitPaymentOptionsResult(
                        request = request,
                        resultAllPaymentOptions = it,
                        resultCampaigns = null
                    )
                }
            } else {
                // The filter enum is passed by name. combine emits only after both flows have
                // produced a value, and take(1) keeps the first pair where neither is loading. For
                // example, options Success with campaigns Loading is skipped. Options Success with
                // campaigns Error is processed, and its campaigns become null in buildResponse.
                getAvailableCampaignsUseCase.fetchPnrSsrs(
                    pnrId = request.pnrId,
                    filter = request.filter.name
                ).let { campaignsFlow ->
                    combine(
                        allPaymentOptionsFlow,
                        campaignsFlow
                    ) { a, b -> a to b }.filter { (first, second) ->
                        !first.isLoading && !second.isLoading
                    }.take(1).collect { (resultAllPaymentOptions, resultCampaigns) ->
                        emitPaymentOptionsResult(
                            request = request,
                            resultAllPaymentOptions = resultAllPaymentOptions,
                            resultCampaigns = resultCampaigns
                        )
                    }
                }
            }
        }
    }

    /**
     * True only when the refresh is not blocked, the request is a redemption, and at least one
     * campaign is flagged auto-apply. For example, hasRefreshOfferBlock=false, ffRedemption=true
     * and one campaign with autoApplyCampaign true gives true. If hasRefreshOfferBlock is true,
     * the campaign list is not checked.
     */
    private fun GetAvailableCampaignsResponse?.hasApplicableCampaign(
        hasRefreshOfferBlock: Boolean,
        ffRedemption: Boolean
    ): Boolean {
        return !hasRefreshOfferBlock && ffRedemption && this?.campaignList?.any {
            it.autoApplyCampaign.isTrue()
        }.isTrue()
    }
}
