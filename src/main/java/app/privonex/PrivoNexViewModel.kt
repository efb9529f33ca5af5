/*
 * Drives a summary screen for reissuing bundles. It prices the reissue with an optional campaign,
 * fetches payment options to open the payment screen, and after a successful reissue looks up the
 * PNR to choose the next screen. Each request runs on the IO dispatcher and collects a ViewState
 * flow. Each state is written back on the main dispatcher into one of five request flows, which
 * feed a combined loading flag and a merged error stream. The summary lives in uiState:
 * calculateBundleReissue writes fare, campaign and pin into it, and submitReissuePayment and
 * reissueBundle read from it.
 */
package app.privonex

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.viewModelScope
import api.dto.CalculateBundleReissueRequest
import api.dto.FilteredPnrResponse
import api.dto.GetAvailableCampaignsRequest
import api.dto.GetAvailableCampaignsResponse
import api.dto.AllPaymentOptionsResponse
import api.dto.CalculateSsrReissueResponse
import api.dto.FilteredPnrByNoRequest
import api.dto.ReissueBundleRequest
import app.norvevio.PrivoNexPaymentDialogState
import app.norvevio.PrivoNexPaymentSummaryModel
import app.bundle.upgrade.PrivoNexReissueFlowModel
import app.common.result.BooleanFlowProvider
import app.common.result.ViewState
import app.common.result.ViewStateProvider
import app.common.result.mergeStates
import app.errors.DialogViewModel
import app.model3.AvailableCampaign
import app.model3.Fare
import app.model3.FareAmount
import app.model3.PaymentOption
import app.payment2.PaymentModel
import app.campaign4.PaymentCampaignModel
import app.payment2.PaymentRequestFactory
import app.pnr.usecase.CalculateBundleReissueUseCase
import app.pnr.usecase.AllPaymentOptionsUseCase
import app.pnr.usecase.PnrDetailByTagUseCase
import app.pnr.usecase.PnrSsrUseCase
import app.pnr.usecase.ReissueBundleUseCase
import app.reservation.SsrFlowManager
import app.util4.BooleanUtils
import app.campaign4.AvailableCampaignsUiModel
import app.campaign4.PaymentCampaignItemModel
import com.lorberix.mea.pegasus.api.model.FlowTypeEnum
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.mandatoryssr.MandatorySsrSelectionActivity
import com.lorberix.mea.pegasus.ui.payment.PaymentActivity
import com.lorberix.mea.pegasus.ui.payment.campaign.AvailableCampaignsActivity
import pnr.mandatory.ssr.MandatorySsrSelectionUIModel as MandatorySsrSelectionUiModel
import currency2.CurrencyHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * The campaign fetch goes through the use case typed PnrSsrUseCase; the two dispatchers separate
 * network collection from state and UI writes.
 */
class PrivoNexViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val getPaymentOptionListUseCase: AllPaymentOptionsUseCase,
    private val reissueBundleUseCase: ReissueBundleUseCase,
    private val getFilteredPnrByNoUseCase: PnrDetailByTagUseCase,
    private val calculateBundleReissueUseCase: CalculateBundleReissueUseCase,
    private val getAvailableCampaignsUseCase: PnrSsrUseCase
) : DialogViewModel(), BooleanFlowProvider, ViewStateProvider {

    /**
     * Every request flow starts Idle and is overwritten with each state its use case emits, so it
     * always holds the latest state of the most recent call.
     */
    private val paymentOptionsState = MutableStateFlow<ViewState<AllPaymentOptionsResponse>>(ViewState.Idle)
    private val reissueBundleState = MutableStateFlow<ViewState<Void>>(ViewState.Idle)
    /**
     * Holds the states of the filtered PNR lookup in fetchMandatorySsrPnr, the only place that
     * writes it.
     */
    private val paymentSubmitState = MutableStateFlow<ViewState<FilteredPnrResponse>>(ViewState.Idle)
    private val calculateBundleState = MutableStateFlow<ViewState<CalculateSsrReissueResponse>>(ViewState.Idle)
    private val availableCampaignsState = MutableStateFlow<ViewState<GetAvailableCampaignsResponse>>(ViewState.Idle)
    /**
     * Written only by fetchMandatorySsrPnr, and read by callers through getConfirmButtonStateFlow.
     */
    private val confirmButtonState = MutableStateFlow(PrivoNexPaymentDialogState())
    private val confirmButtonStateFlow = confirmButtonState.asStateFlow()

    // True while any of the request states is loading
    private val loadingFlow: StateFlow<Boolean> = combine(
        *arrayOf<Flow<ViewState<*>>>(
            paymentOptionsState,
            reissueBundleState,
            paymentSubmitState,
            calculateBundleState,
            availableCampaignsState
        )
    ) { states ->
        states.any { it is ViewState.Loading }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
    /**
     * Only payment options, reissue and calculate states feed the error stream; errors of the PNR
     * lookup and the campaign fetch are not merged here, and the campaign fetch reacts to its own
     * error by navigating.
     */
    private val errorEvents: SharedFlow<ViewState.Error> = mergeStates(
        this,
        this,
        paymentOptionsState,
        reissueBundleState,
        calculateBundleState
    )

    /**
     * Replaced as a whole through copy on each change; updateSelectedCampaign seeds it, and a
     * successful calculation rewrites its price and campaign fields together.
     */
    private val uiState = MutableStateFlow(PrivoNexPaymentSummaryModel())
    private val uiStateFlow = uiState.asStateFlow()

    override val viewStateFlow: SharedFlow<ViewState.Error>
        get() = errorEvents

    override val booleanFlow: StateFlow<Boolean>
        get() = loadingFlow

    /**
     * A null from result.a() ends handling before the request code is checked, so not even the
     * RESULT_OK branch runs then. Request codes other than the two below are ignored.
     */
    override fun onActivityResult(result: g.a_2, requestCode: Int) {
        val intent = result.a() ?: return

        when (requestCode) {
            CALCULATE_PAYMENT_CODE -> {
                // A paid payment (RESULT_OK) makes the change it paid, as the proceed does once nothing is left to pay.
                if (result.b() == Activity.RESULT_OK) return reissueBundle()
                // Any result other than RESULT_OK reprices with the current campaign and pin.
                // isAutoApplied is set only when the stored auto-applied code equals the selected
                // campaign's code, for example "X" and "X". A null auto-applied code passes null
                // to BooleanUtils.isTrue.
                val selectedCampaign = getSelectedFlight()
                calculateBundleReissue(
                    campaignCode = selectedCampaign?.campaignCode,
                    campaignPin = getPnr(),
                    isAutoApplied = BooleanUtils.isTrue(
                        uiStateFlow.value.autoAppliedCampaignCode?.let { it == getSelectedFlight()?.campaignCode }
                    )
                )
            }
            CAMPAIGN_REQ_CODE -> {
                handleCampaignResult(intent)
            }
        }
    }

    /**
     * Reprices with no campaign and no pin. On success this clears selectedCampaign,
     * campaignPinNumber and autoAppliedCampaignCode, because all three are rewritten from the
     * arguments.
     */
    fun refresh() {
        calculateBundleReissue(null, null)
    }

    /**
     * A result without a chosen campaign still reprices, with a null code but with whatever pin
     * the intent carries.
     */
    fun handleCampaignResult(intent: Intent) {
        val campaignPin = AvailableCampaignsActivity.getUserPin(intent)
        val campaign = AvailableCampaignsActivity.getSelectedCampaign(intent)
        calculateBundleReissue(campaign?.code, campaignPin)
    }

    /**
     * Returns without doing anything unless pnrInfo and totalFare are both set; totalFare is set
     * only by a successful calculateBundleReissue, so pricing must succeed first.
     */
    fun submitReissuePayment() {
        val pnrInfo = uiStateFlow.value.pnrInfo ?: return
        val fare = uiStateFlow.value.totalFare ?: return
        viewModelScope.launch(ioDispatcher) {
            val paymentRequest = PaymentRequestFactory.createPaymentRequest(
                operationType = PaymentOperationType.REISSUESSR,
                pnrId = pnrInfo.pnrId,
                pnrNo = pnrInfo.pnrNo.orEmpty()
            )
            // collectLatest cancels handling of an earlier emission when a newer one arrives, so
            // only the latest success navigates.
            getPaymentOptionListUseCase.execute(paymentRequest).collectLatest { state ->
                withContext(mainDispatcher) {
                    paymentOptionsState.value = state
                }
                if (state is ViewState.Success) {
                    val response = state.data
                    // A null option list becomes an empty list, and the payment screen is still
                    // opened.
                    val paymentOptions = response.paymentOptionList?.map { PaymentOption(it) } ?: emptyList()
                    // The model is built from uiState as it stands when the success arrives, not
                    // as it stood when the submit started.
                    val preState = uiStateFlow.value
                    val paymentModel = PaymentModel(
                        paymentOptionsList = paymentOptions,
                        referenceId = response.referenceId,
                        paymentCampaignModel = preState.selectedCampaign?.let {
                            // createFromModel is an extension reachable only inside
                            // PaymentCampaignModel's scope, hence the with block.
                            with(PaymentCampaignModel) { it.createFromModel(preState.campaignPinNumber) }
                        },
                        privoNexReissueFlowModel = PrivoNexReissueFlowModel(
                            reissueBundleList = preState.reissueBundleList,
                            selectedSsrList = preState.selectedSsrList,
                            oldBundleIdBySegmentMap = preState.oldBundleIdBySegmentMap.orEmpty(),
                            oldBundleFareIdBySegmentMap = preState.oldBundleFareIdBySegmentMap.orEmpty(),
                            campaignPinNumber = preState.campaignPinNumber,
                            campaignCode = preState.selectedCampaign?.campaignCode
                        )
                    )
                    // CALCULATE_PAYMENT_CODE routes the payment screen's result back to the first
                    // branch of onActivityResult.
                    navigationEventOwner.handleEvent(
                        event = PaymentActivity.newIntentFor(paymentModel).apply {
                            requestCode = CALCULATE_PAYMENT_CODE
                        }
                    )
                }
            }
        }
    }

    /**
     * Skips the lookup when either value is null, so the confirm button state then stays
     * unchanged.
     */
    private fun fetchMandatorySsrPnr(pnrNo: String?, lastName: String?) {
        if (pnrNo == null || lastName == null) return

        viewModelScope.launch(ioDispatcher) {
            getFilteredPnrByNoUseCase.fetchByTag(
                FilteredPnrByNoRequest(
                    pnrNo = pnrNo,
                    surname = lastName,
                    currency = getSessionToken(),
                    filter = FlowTypeEnum.MANDATORY_SSR
                )
            ).collectLatest { state ->
                withContext(mainDispatcher) {
                    paymentSubmitState.value = state
                    // True only for a Success whose PNR info has displayMandatorySsrSelection set
                    // to true; any other state gives false.
                    val isMandatorySsrFlow = (state as? ViewState.Success)?.data
                        ?.pnrInfo?.displayMandatorySsrSelection == true
                    // && binds tighter than ||, so the button is shown for every Success or Error.
                    // An Error, for example, sets shouldShow true with isMandatorySsrFlow false.
                    if (isMandatorySsrFlow || state !is ViewState.Loading && state !is ViewState.Idle) {
                        confirmButtonState.value = confirmButtonState.value.copy(
                            shouldShow = true,
                            isMandatorySsrFlow = isMandatorySsrFlow
                        )
                    }
                }
            }
        }
    }

    /**
     * The summary is read once, before the launch, so later uiState changes do not alter a reissue
     * already in flight.
     */
    fun reissueBundle() {
        val uiModel = uiStateFlow.value
        viewModelScope.launch(ioDispatcher) {
            // Unlike the other requests, the PNR id comes from SsrFlowManager's stored reservation
            // and not from uiState.
            val pnrInfo = SsrFlowManager.getReservationInfo().pnrInfo
            ReissueBundleRequest(
                pnrInfo?.pnrId,
                uiModel.reissueBundleList.map { it.toBundle() },
                uiModel.oldBundleIdBySegmentMap,
                getSessionToken(),
                uiModel.selectedSsrList.map { it.toSelectedSsrDto() },
                null,
                null,
                uiModel.selectedCampaign?.campaignCode,
                uiModel.campaignPinNumber,
                uiModel.oldBundleFareIdBySegmentMap
            ).let { request ->
                reissueBundleUseCase.reissueBundle(request).collectLatest { state ->
                    withContext(mainDispatcher) {
                        reissueBundleState.value = state
                    }
                    // fetchMandatorySsrPnr launches its own coroutine. It runs only after a
                    // successful reissue, with the PNR number and surname the trip handed on
                    // (the stored reservation's PNR info carries no surname).
                    if (state is ViewState.Success) {
                        fetchMandatorySsrPnr(uiModel.pnrNo, uiModel.surname)
                    }
                }
            }
        }
    }

    /**
     * Returns null when campaigns were never loaded, and an empty list when the last fetch
     * returned none.
     */
    private fun getFlightList(): List<PaymentCampaignItemModel>? {
        return uiState.value.campaignList?.map {
            PaymentCampaignItemModel.createFromCampaign(
                it.toAvailableCampaignDto()
            )
        }
    }

    fun fetchAvailableCampaigns() {
        viewModelScope.launch(ioDispatcher) {
            // A missing PNR id is sent as an empty string, and a missing leg list as a null
            // request list.
            getAvailableCampaignsUseCase.fetchPnrSsrs(
                pnrId = uiStateFlow.value.pnrInfo?.pnrId.orEmpty(),
                filter = "MAIN_MENU_BUNDLE_UPGRADE",
                request = GetAvailableCampaignsRequest(
                    uiStateFlow.value.selectedBundleLegList?.map {
                        it.toBundleLeg()
                    }
                )
            ).collectLatest { state ->
                withContext(mainDispatcher) {
                    when (state) {
                        is ViewState.Success -> {
                            val campaigns = state.data.campaignList?.map { AvailableCampaign(it) } ?: emptyList()
                            // The first campaign flagged for auto-apply is the one used; any later
                            // flagged campaigns are ignored.
                            val autoApplyCampaign = campaigns.find {
                                BooleanUtils.isTrue(it.autoApplyCampaign)
                            }
                            // The list is stored before branching, so navigateToCampaigns and
                            // later calls to loadCampaignsOrNavigate see it.
                            uiState.value = uiState.value.copy(campaignList = campaigns)
                            // With campaigns [A not flagged, B flagged], the price is recalculated
                            // with B's code and no pin, and the campaign screen is not opened;
                            // with no flagged campaign, the screen opens.
                            autoApplyCampaign?.let {
                                calculateBundleReissue(
                                    campaignCode = it.campaignCode,
                                    campaignPin = null,
                                    isAutoApplied = true
                                )
                            } ?: run {
                                navigateToCampaigns()
                            }
                        }
                        is ViewState.Error -> {
                            // The screen opens even on failure, with whatever campaignList already
                            // holds, which may be null.
                            navigateToCampaigns()
                        }
                        ViewState.Loading, ViewState.Idle -> Unit
                    }
                }
            }
        }
    }

    /**
     * Returns the selected currency; it fills the currency argument of every request built in this
     * class.
     */
    private fun getSessionToken(): String {
        return CurrencyHelper.selectedCurrency
    }

    /**
     * The list is built when the coroutine runs, from the current campaignList and selected legs.
     */
    private fun navigateToCampaigns() {
        viewModelScope.launch(mainDispatcher) {
            navigationEventOwner.handleEvent(
                AvailableCampaignsActivity.createIntent(
                    AvailableCampaignsUiModel(
                        availableCampaigns = getFlightList(),
                        selectedBundleLegList = uiStateFlow.value.selectedBundleLegList
                    )
                ).apply {
                    // This request code routes the chosen campaign back through onActivityResult
                    // to handleCampaignResult.
                    requestCode = CAMPAIGN_REQ_CODE
                }
            )
        }
    }

    /**
     * A null code, a null list or a code not in the list all give null, which clears
     * selectedCampaign on the next successful calculation.
     */
    private fun findCampaignByCode(campaignCode: String?): AvailableCampaign? {
        if (campaignCode == null) return null
        return uiState.value.campaignList?.find { it.campaignCode == campaignCode }
    }

    /**
     * A failed or loading state only updates calculateBundleState, so the previous price and
     * campaign stay in uiState.
     */
    private fun calculateBundleReissue(campaignCode: String?, campaignPin: String?, isAutoApplied: Boolean = false) {
        viewModelScope.launch(ioDispatcher) {
            calculateBundleReissueUseCase.calculateBundleReissue(
                CalculateBundleReissueRequest(
                    uiStateFlow.value.pnrInfo?.pnrId.orEmpty(),
                    uiStateFlow.value.reissueBundleList.map {
                        it.toBundle()
                    },
                    getSessionToken(),
                    campaignCode,
                    campaignPin
                )
            ).collectLatest { state ->
                withContext(mainDispatcher) {
                    calculateBundleState.value = state
                    if (state is ViewState.Success) {
                        val fare = state.data.run {
                            totalFare?.let { Fare(it) }
                        }
                        // The fare is pushed to SsrFlowManager only when the response has a total
                        // fare, and before uiState is updated.
                        fare?.let { SsrFlowManager.applyFare(it.amount) }
                        uiState.value = uiState.value.copy(
                            totalFare = fare,
                            refundAmount = state.data.run {
                                refundFare?.let { FareAmount(it) }
                            },
                            discountAmount = state.data.run {
                                totalDiscountFare?.let { FareAmount(it) }
                            },
                            resultType = state.data.resultType,
                            autoAppliedCampaignCode = if (isAutoApplied) campaignCode else null,
                            selectedCampaign = findCampaignByCode(campaignCode),
                            campaignPinNumber = campaignPin
                        )
                    }
                }
            }
        }
    }

    /**
     * A stored list, even an empty one, opens the screen directly; only a null list, as after a
     * failed fetch, fetches again.
     */
    fun loadCampaignsOrNavigate() {
        uiStateFlow.value.campaignList?.let {
            navigateToCampaigns()
        } ?: run {
            fetchAvailableCampaigns()
        }
    }


    /**
     * The mandatory SSR screen starts with a cleared task stack; otherwise the home page intent is
     * sent without extra flags.
     */
    fun navigateAfterSsr(isMandatorySsrFlow: Boolean, pnrNo: String, surname: String) {
        viewModelScope.launch {
            navigationEventOwner.handleEvent(
                if (isMandatorySsrFlow) {
                    MandatorySsrSelectionActivity.createNavigationEvent(
                        MandatorySsrSelectionUiModel(
                            pnrNo = pnrNo,
                            surname = surname
                        ),
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                } else {
                    HomePageActivity.createIntent()
                }
            )
        }
    }

    /**
     * Returns the stored campaign pin number, which is passed back as the pin when repricing.
     */
    fun getPnr(): String? {
        return uiStateFlow.value.campaignPinNumber
    }

    /**
     * Replaces the whole summary with the given model, selecting the campaign whose code matches
     * its auto-applied code, or null when none matches.
     */
    fun updateSelectedCampaign(uiModel: PrivoNexPaymentSummaryModel) {
        val selectedCampaign = uiModel.campaignList?.find { it.campaignCode == (uiModel.autoAppliedCampaignCode) }
        uiState.value = uiModel.copy(selectedCampaign = selectedCampaign)
    }

    fun getSelectedFlight(): AvailableCampaign? {
        return uiStateFlow.value.selectedCampaign
    }

    fun getConfirmButtonStateFlow(): StateFlow<PrivoNexPaymentDialogState> {
        return confirmButtonStateFlow
    }

    fun getUiStateFlow(): StateFlow<PrivoNexPaymentSummaryModel> {
        return uiStateFlow
    }

    /**
     * The two codes must stay distinct, since onActivityResult picks its branch by them alone.
     */
    private companion object {
        const val CALCULATE_PAYMENT_CODE = 65452
        const val CAMPAIGN_REQ_CODE = 65453
    }
}
