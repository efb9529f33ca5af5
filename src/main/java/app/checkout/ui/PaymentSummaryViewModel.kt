/*
 * Drives the checkout payment screen by asking three use cases for payment options, campaigns and
 * reservation details, and turning their Resource answers into screen states, reservation events,
 * countdown banner updates and one-off effects. Each request is collected on the IO dispatcher,
 * and the results are handed to the main dispatcher before state changes or emissions. A
 * reservation that comes back is pushed into the shared booking manager. The manager's price and
 * reservation info then decide the campaign filter, the button text, payability, and the gift-card
 * and commission charges. A second layer at the end republishes screenState and events as
 * PaymentState values and CheckoutEvents for the payment fragment. setupInitialState starts a
 * load, and onStarted and onStopped decide whether the countdown shows as running.
 */
package app.checkout.ui

import analytics.AnalyticsService
import analyticsevent.PaymentAnalyticsEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.reservation.SsrFlowManager as BookingManager
import com.lorberix.mea.pegasus.api.custommodel.AvailableCampaignServiceFilter
import com.lorberix.mea.pegasus.ui.payment.invoice.InvoiceFragment
import app.pnr.usecase.CalculateCommissionFeeUseCase
import app.errors.DialogViewModel as BaseViewModel
import currency.CurrencyObserver
import currency2.CurrencyHelper
import customer.CustomerProfile
import customer.CustomerInfo
import extensions.hasItems
import extensions.isNullOrZero
import app.util4.orFalse
import app.util4.orZeroDecimal as orZero
import app.util4.formatDateTime as toDisplayTime
import extensions.toLongOrZero
import invoicemodel.InvoiceUiModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.model3.FareAmount
import app.payment2.PaymentModel
import app.reservation.SsrFlowManager
import paymentmain.PaymentContent
import paymentmain.PaymentSummaryComponentUIState
import paymentmodel.CommissionFee
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model3.InvoiceInfo
import app.model3.FareAmount as Money
import app.model3.PaymentOption
import app.model3.PaymentType
import app.model3.PgsReservationDetails as ReservationDetails
import app.model3.add as combine
import model.isCoveredBy
import app.model3.isPositiveAmount as isPayable
import model.dueAmount
import paymenthelpers.CommissionRules
import paymenthelpers.DeadlineCalculator
import paymentmodel.PaymentSummaryUiModel
import paymentusecase.FetchPnrDetailsUseCase
import paymentusecase.InitializePaymentCampaignsUseCase
import paymentusecase.PaymentInitialServicesUseCase
import resource.Resource
import app.localization.localizedString as resolveString
import tracking.EventParameters
import tracking.EventTracker
import java.math.BigDecimal
import java.time.LocalDateTime

/**
 * ioDispatcher runs the use-case flows and mainDispatcher runs every emission; all coroutines live
 * in viewModelScope and end with it. As a CurrencyObserver it reloads the initial services
 * whenever the selected currency changes.
 */
class PaymentSummaryViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val paymentInitialServicesUseCase: PaymentInitialServicesUseCase,
    private val initializePaymentCampaignsUseCase: InitializePaymentCampaignsUseCase,
    private val calculateCommissionFeeUseCase: CalculateCommissionFeeUseCase,
    private val fetchPnrDetailsUseCase: FetchPnrDetailsUseCase,
    private val analyticsService: AnalyticsService,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : BaseViewModel(), CurrencyObserver {

    /**
     * Set only once the screen-viewed event has gone out with reservation details, so later
     * trackPaymentStart calls send nothing; it stays false while details are missing, which leaves
     * a later call free to send it.
     */
    private var analyticsSent: Boolean = false

    lateinit var disposable: sa0.b_2

    /**
     * Holds the inputs every use-case request reads (navigation flow, currency, session, PNR,
     * user, selection, gift card and commission fees); every change replaces it with a copy.
     */
    private var paymentUiData = PaymentDataProvider.create()

    /**
     * The latest options, campaigns, reservation, customer and used flag; it is copied into each
     * Content state, so a change reaches the screen only when a new Content is emitted.
     */
    var paymentState = PaymentSummaryState()
        private set

    /**
     * Restored from the saved state only when the stored value is a PaymentSummaryUiModel; any
     * other value or none gives an empty model. Its paymentOptions decide whether
     * loadCampaignsIfNeeded reuses options or requests them.
     */
    var uiModel = savedStateHandle.get<Any>("KEY_UI_MODEL") as? PaymentSummaryUiModel ?: PaymentSummaryUiModel()
        private set

    private val mutableScreenState = MutableStateFlow<PaymentScreenState>(PaymentScreenState.Idle)
    val screenState: StateFlow<PaymentScreenState> = mutableScreenState.asStateFlow()
    /**
     * replay = 1 keeps the last reservation event for late collectors, such as paymentSummaryState
     * and the collector in the second init block.
     */
    private val mutableEvents = MutableSharedFlow<PaymentSummaryEvent>(replay = 1)
    val events: SharedFlow<PaymentSummaryEvent> = mutableEvents.asSharedFlow()
    private val mutableBannerState = MutableStateFlow(PaymentBannerState())
    val bannerState: StateFlow<PaymentBannerState> = mutableBannerState.asStateFlow()
    private val mutableInvoiceState = MutableStateFlow(InvoiceUiModel())
    val invoiceState: StateFlow<InvoiceUiModel> = mutableInvoiceState.asStateFlow()
    /**
     * No replay and no buffer: an effect emitted while nothing collects is lost, and with a
     * collector each emit waits until it is taken.
     */
    private val mutableEffects = MutableSharedFlow<PaymentSummaryEffect>()
    val effects: SharedFlow<PaymentSummaryEffect> = mutableEffects.asSharedFlow()

    /**
     * Seeds the invoice from the restored model, falling back to the opened model's invoice, and
     * carries the customer over so campaign and PNR requests can send a customer id.
     */
    init {
        setInvoiceInfo(uiModel.invoiceInfo ?: paymentModel.invoiceInfo)
        paymentState = paymentState.copy(customerInfo = uiModel.customerInfo)
    }

    /**
     * A matching request code with a passing result check replaces the invoice with one parsed
     * from the returned data and logs add_payment_info; every other result goes to the base class.
     */
    override fun onActivityResult(result: g.a_2, requestCode: Int) {
        if (isAddPaymentInfoRequest(requestCode) && result.b() == -1) {
            val invoice = InvoiceUiModel(InvoiceFragment.parseInvoiceInfo(result.a()).toPgsInvoiceInfo())
            EventTracker.logEvent(
                eventName = "add_payment_info",
                parameters = EventParameters.checkout()
            )
            mutableInvoiceState.update { invoice }
            return
        }
        super.onActivityResult(result, requestCode)
    }

    /**
     * The new currency is written before the reload because loadPaymentInitialServices reads
     * paymentUiData.currency when it builds its request.
     */
    override fun onCurrencyChanged() {
        paymentUiData = paymentUiData.copy(currency = CurrencyHelper.selectedCurrency)
        loadPaymentInitialServices()
    }

    /**
     * Restored options skip the options request: the content is shown at once, and campaigns are
     * requested only when the flow type yields a filter other than NONE. Without restored options,
     * the full initial-services request runs and returns options, campaigns and reservation
     * together.
     */
    fun loadCampaignsIfNeeded() {
        if (uiModel.paymentOptions.isNotEmpty()) {
            trackPaymentStart()
            paymentState = paymentState.copy(paymentOptions = uiModel.paymentOptions)
            viewModelScope.launch {
                emitScreenState(PaymentScreenState.Content(paymentState))
            }
            if (resolveCampaignServiceFilter() != AvailableCampaignServiceFilter.NONE) {
                loadPaymentCampaigns()
            }
        } else {
            loadPaymentInitialServices()
        }
    }

    /**
     * When isCoveredBy holds for the stored fare against the given one, the given fare becomes
     * both the reservation's extra charges and the stored gift-card fare. Otherwise the stored
     * fare's currency and amount (zero when null) are written to both places instead.
     */
    fun setGiftCardFare(giftCardFare: Money) {
        val originalFare = getGiftCardFare()
        if (originalFare.isCoveredBy(giftCardFare)) {
            BookingManager.getReservationInfo().extraCharges = giftCardFare
            paymentUiData = paymentUiData.copy(giftCardFare = giftCardFare)
            return
        }
        paymentUiData = paymentUiData.copy(
            giftCardFare = Money(
                originalFare?.currencyCode,
                originalFare?.amount.orZero()
            ).also {
                BookingManager.getReservationInfo().extraCharges = it
            }
        )
    }

    @Deprecated(
        message = "Legacy support for summary screens",
        replaceWith = ReplaceWith(expression = "paymentUIData = paymentUIData.copy(invoiceInfoUIModel = invoiceInfo)")
    )
    /**
     * A null argument is passed straight into the new InvoiceUiModel, replacing any invoice held
     * before.
     */
    fun setInvoiceInfo(pgsInvoiceInfo: InvoiceInfo?) {
        mutableInvoiceState.update { InvoiceUiModel(pgsInvoiceInfo) }
    }

    /**
     * The stored selection is read back by trackPaymentSubmit for its method name.
     */
    fun selectPaymentOption(paymentOption: PaymentOption?, paymentType: PaymentType) {
        paymentUiData = paymentUiData.copy(
            paymentSelection = PaymentDataHolder.PaymentSelection(paymentType, paymentOption)
        )
    }

    fun setPaymentUsed(used: Boolean) {
        paymentState = paymentState.copy(isUsed = used)
    }

    fun getCommissionFee() = paymentUiData.commissionFee

    fun getGiftCardFare() = paymentUiData.giftCardFare

    fun getInvoiceInfo() = invoiceState.value.invoiceInfo

    /**
     * Sends the viewed event only at booking stage or for navigation flow 8, and only when
     * reservation details are known. It is called from loadCampaignsIfNeeded, handlePaymentOptions
     * and onStarted, so the first of these calls made with details present sends the event.
     */
    fun trackPaymentStart() {
        if (!analyticsSent && (isTimedPaymentEnabled() || paymentUiData.navigationFlow == 8)) {
            val reservationDetails = paymentState.reservationDetails
            if (reservationDetails != null) {
                analyticsSent = true
                analyticsService.track(
                    PaymentAnalyticsEvent.PaymentScreenViewed(
                        reservationDetails,
                        paymentUiData.operationType.value
                    )
                )
            }
        }
    }

    /**
     * Unlike the start event this has no once-only guard: each call under the same conditions
     * sends another event. The event carries an empty method name when no option is selected, plus
     * the gift-card-and-commission total.
     */
    fun trackPaymentSubmit() {
        if (isTimedPaymentEnabled() || paymentUiData.navigationFlow == 8) {
            val reservationDetails = paymentState.reservationDetails
            if (reservationDetails != null) {
                analyticsService.track(
                    PaymentAnalyticsEvent.PaymentSubmitted(
                        reservationDetails,
                        paymentUiData.operationType.value,
                        paymentUiData.paymentSelection?.paymentOption?.method ?: "",
                        resolveTotalFee()
                    )
                )
            }
        }
    }

    fun trackPaymentCancel() {
        EventTracker.logPaymentCancel()
    }

    /**
     * The customer profile is read before the coroutine starts. Error and Failure give different
     * events, Success goes through handleReservation on the main dispatcher, and Loading is
     * ignored.
     */
    fun fetchPnrDetails() {
        val reservationInfoForCampaigns = reservationInfoForCampaigns()
        viewModelScope.launch(ioDispatcher) {
            fetchPnrDetailsUseCase.execute(
                FetchPnrDetailsUseCase.Params(
                    paymentUiData.navigationFlow,
                    paymentUiData.currency,
                    paymentUiData.sessionId,
                    paymentUiData.user.surname,
                    paymentUiData.pnrNo,
                    reservationInfoForCampaigns?.customerId,
                    reservationInfoForCampaigns?.loyaltyNumber,
                    paymentUiData.isLoggedIn,
                    paymentUiData.operationType,
                    paymentUiData.optionExtensionId
                )
            ).collect { result ->
                when (result) {
                    is Resource.Error -> emitEvent(PaymentSummaryEvent.ReservationUnavailable)
                    is Resource.Failure -> emitEvent(PaymentSummaryEvent.ReservationFetchFailed)
                    is Resource.Success -> withContext(mainDispatcher) { handleReservation(result.data.reservationDetails) }
                    is Resource.Loading -> {}
                }
            }
        }
    }

    /**
     * The profile is read inside the IO coroutine here. Success handles campaigns and reservation
     * on main; Error replaces the current screen state with Idle, and Failure with
     * CampaignsFailure.
     */
    fun loadPaymentCampaigns() {
        viewModelScope.launch(ioDispatcher) {
            val reservationInfoForCampaigns = reservationInfoForCampaigns()
            initializePaymentCampaignsUseCase.execute(
                InitializePaymentCampaignsUseCase.Params(
                    paymentUiData.navigationFlow,
                    paymentUiData.pnrNo,
                    paymentUiData.user.surname,
                    paymentUiData.currency,
                    paymentUiData.sessionId,
                    resolveCampaignServiceFilter(),
                    reservationInfoForCampaigns?.customerId,
                    reservationInfoForCampaigns?.loyaltyNumber,
                    paymentUiData.isLoggedIn,
                    paymentUiData.operationType,
                    paymentUiData.optionExtensionId
                )
            ).collect { result ->
                when (result) {
                    is Resource.Success -> withContext(mainDispatcher) { handleInitializePaymentData(result.data) }
                    is Resource.Error -> emitScreenState(PaymentScreenState.Idle)
                    is Resource.Failure -> emitScreenState(PaymentScreenState.CampaignsFailure)
                    is Resource.Loading -> {}
                }
            }
        }
    }

    /**
     * showValidationError is always false in this request. An Error becomes an Error state
     * carrying the throwable's message, or an empty string when it has none; a Failure becomes
     * InitialServicesFailure.
     */
    fun loadPaymentInitialServices() {
        val reservationInfoForCampaigns = reservationInfoForCampaigns()
        viewModelScope.launch(ioDispatcher) {
            paymentInitialServicesUseCase.execute(
                PaymentInitialServicesUseCase.Params(
                    paymentUiData.navigationFlow,
                    paymentUiData.ffRedemption,
                    showValidationError = false,
                    paymentUiData.sessionId,
                    paymentUiData.currency,
                    paymentUiData.user.surname,
                    paymentUiData.pnrNo,
                    paymentUiData.totalFare,
                    paymentUiData.operationType,
                    resolveCampaignServiceFilter(),
                    reservationInfoForCampaigns?.customerId,
                    reservationInfoForCampaigns?.loyaltyNumber,
                    paymentUiData.isLoggedIn,
                    paymentUiData.optionExtensionId
                )
            ).collect { result ->
                when (result) {
                    is Resource.Success -> withContext(mainDispatcher) { handlePaymentOptions(result.data) }
                    is Resource.Error -> emitScreenState(
                        PaymentScreenState.Error(result.throwable.message ?: "")
                    )
                    is Resource.Failure -> emitScreenState(PaymentScreenState.InitialServicesFailure)
                    is Resource.Loading -> {}
                }
            }
        }
    }

    /**
     * Keeps the previous reservation when the answer has none, emits Content with the new
     * campaigns, and only after that passes the answer's reservation to handleReservation.
     */
    private suspend fun handleInitializePaymentData(data: InitializePaymentCampaignsUseCase.Data) {
        paymentState = paymentState.copy(
            campaigns = data.campaigns,
            reservationDetails = data.reservationDetails
                ?: paymentState.reservationDetails
        )
        emitScreenState(PaymentScreenState.Content(paymentState))
        handleReservation(data.reservationDetails)
    }

    /**
     * Stores the reservation and pushes it to the booking manager, which may start the deadline
     * countdown, before emitting ReservationLoaded, or ReservationUnavailable for null. Because of
     * this order, collectors of the event find the booking manager already updated.
     */
    private suspend fun handleReservation(reservationDetails: ReservationDetails?) {
        paymentState = paymentState.copy(reservationDetails = reservationDetails)
        applyReservation(reservationDetails)
        emitEvent(
            if (reservationDetails != null) PaymentSummaryEvent.ReservationLoaded(
                reservationDetails
            ) else PaymentSummaryEvent.ReservationUnavailable
        )
    }

    /**
     * uiModel stores an empty list for missing options, so a later loadCampaignsIfNeeded requests
     * them again, while paymentState keeps the null. With options, the reservation event is sent
     * before Content. Without options, the reservation is still applied, but no reservation event
     * is sent and the screen becomes Empty.
     */
    private suspend fun handlePaymentOptions(data: PaymentInitialServicesUseCase.Data) {
        val reservationDetails = data.reservationDetails
        uiModel = uiModel.copy(
            paymentOptions = data.paymentOptions ?: emptyList(),
            sessionToken = data.sessionToken
        )
        paymentState = paymentState.copy(
            paymentOptions = data.paymentOptions,
            campaigns = data.campaigns,
            reservationDetails = reservationDetails
        )
        trackPaymentStart()
        val paymentOptions = data.paymentOptions
        if (paymentOptions.hasItems()) {
            handleReservation(reservationDetails)
            emitScreenState(PaymentScreenState.Content(paymentState))
        } else {
            applyReservation(reservationDetails)
            emitScreenState(PaymentScreenState.Empty)
        }
    }

    /**
     * Works as a toggle: an existing invoice is cleared, otherwise the invoice form is sent to the
     * screen as an effect to open.
     */
    fun handleInvoiceClick() {
        if (invoiceState.value.hasInvoice) {
            mutableInvoiceState.update { InvoiceUiModel() }
        } else {
            emitEffect(PaymentSummaryEffect.OpenInvoice(InvoiceFragment.newInstance()))
        }
    }

    fun markInvoiceRequested() {
        emitEffect(PaymentSummaryEffect.InvoiceRequested)
    }

    /**
     * Only this one request code is treated as the add-payment-info result in onActivityResult.
     */
    fun isAddPaymentInfoRequest(requestCode: Int): Boolean {
        return requestCode == 65528
    }

    /**
     * A shown button carries the text getCompleteButtonText gives at the moment of the call.
     */
    fun emitButtonVisibility(visible: Boolean) {
        emitEffect(
            if (visible) PaymentSummaryEffect.ShowCompleteButton(getCompleteButtonText())
            else PaymentSummaryEffect.HideCompleteButton
        )
    }

    /**
     * Only Content and Error carry the dismiss flag; every other state is written back unchanged,
     * and a StateFlow does not re-emit a value equal to its current one.
     */
    fun dismissState() {
        val value = mutableScreenState.value
        mutableScreenState.value = when (value) {
            is PaymentScreenState.Content -> value.copy(isDismissIntended = true)
            is PaymentScreenState.Error -> value.copy(isDismissIntended = true)
            is PaymentScreenState.Empty,
            is PaymentScreenState.Idle,
            is PaymentScreenState.InitialServicesFailure,
            is PaymentScreenState.CampaignsFailure -> value
        }
    }

    fun dismissBanner() {
        mutableBannerState.update { it.copy(isDismissed = true) }
    }

    /**
     * Stores the fee on the shared reservation info, asks for a payment reset only when
     * setPaymentUsed last set true, and always ends with the InvoiceRequested effect.
     */
    fun completeCommissionPurchase(commissionFee: Money?) {
        val bookingManager = BookingManager
        bookingManager.getReservationInfo().commissionFee = commissionFee
        if (paymentState.isUsed) {
            emitEffect(PaymentSummaryEffect.ResetPayment)
        }
        markInvoiceRequested()
    }

    /**
     * Checked in order: booking stage wins, then a payable price gives the purchase text, and any
     * other case, such as a non-positive price outside booking, gives the refund text.
     */
    fun getCompleteButtonText(): String {
        return resolveString(
            when {
                isBookingStage() ->
                    com.renbefen.pegasus.R.string.payment_confirmAndCompletePayment_booking_button
                BookingManager.getPriceInfo().isPayable() ->
                    com.renbefen.pegasus.R.string.payment_completePurchase_button
                else -> com.renbefen.pegasus.R.string.manageMyBooking_completeRefund_button
            }
        )
    }

    /**
     * Launched on the main dispatcher so callers need not suspend; the effect is emitted a little
     * later and dropped if nothing collects.
     */
    fun emitEffect(effect: PaymentSummaryEffect) {
        viewModelScope.launch(mainDispatcher) {
            mutableEffects.emit(effect)
        }
    }

    /**
     * Callers running on IO switch to main for the emit, so subscribers receive events in the main
     * context.
     */
    private suspend fun emitEvent(event: PaymentSummaryEvent) {
        withContext(mainDispatcher) {
            mutableEvents.emit(event)
        }
    }

    /**
     * emit on a MutableStateFlow sets its value, so an equal state does not notify collectors a
     * second time.
     */
    private suspend fun emitScreenState(state: PaymentScreenState) {
        withContext(mainDispatcher) {
            mutableScreenState.emit(state)
        }
    }

    /**
     * signum ignores scale, so both 0 and 0.00 count as free.
     */
    private fun isServiceFree(): Boolean = BookingManager.getPriceInfo().amount.signum() == 0

    /** Timed payment: a booking is held until its option date, after which it is cancelled. */
    private fun isTimedPaymentEnabled(): Boolean = isBookingStage()

    /**
     * A member id wins and is wrapped in an unverified, non-primary profile; otherwise the primary
     * profile, then the secondary. No customer info gives null, and the requests then send a null
     * customer id and loyalty number.
     */
    private fun reservationInfoForCampaigns(): CustomerProfile? {
        val customerInfo = paymentState.customerInfo ?: return null
        val memberId = customerInfo.memberId
        if (memberId != null) {
            return CustomerProfile(
                memberId = memberId,
                isVerified = false,
                isPrimary = false,
                title = null
            )
        }
        return customerInfo.primaryProfile ?: customerInfo.secondaryProfile
    }

    // Emits the remaining seconds down to zero, one value per second.
    fun countdownFlow2(totalSeconds: Long): Flow<Long> {
        return flow {
            var value = totalSeconds
            while (value > -1L) {
                emit(value)
                delay(1000L)
                value += -1L
            }
        }
    }

    /**
     * Ticks of 15 minutes or more (900 seconds and up) change nothing. At 899 the banner shows
     * 14:59. The tick at exactly 300 raises the five-minute warning, and the next tick clears it.
     * At 0 the banner shows 0:00 and expired. isTimerActive follows isScreenStarted on each tick,
     * so onStarted and onStopped show on the next tick.
     */
    private suspend fun runCountdown(totalSeconds: Long) {
        countdownFlow2(totalSeconds).collect { value ->
            val minutes = value / 60L
            if (minutes < 15L) {
                val seconds = (value % 60L).toInt()
                if (value == 0L) {
                    mutableBannerState.update {
                        it.copy(minutes = 0, seconds = 0, isExpired = true)
                    }
                    // Leaves only this tick's lambda; 0 is the flow's last value anyway.
                    return@collect
                }
                mutableBannerState.update {
                    it.copy(
                        isTimerActive = isScreenStarted,
                        isCountdownVisible = true,
                        minutes = minutes.toInt(),
                        seconds = seconds,
                        isFiveMinuteWarning = value == 300L
                    )
                }
            }
        }
    }

    /**
     * Holds the running countdown so each new sync can cancel it, leaving one countdown at a time.
     */
    private var countdownJob: Job? = null

    /**
     * Example: 1200 seconds left is 20 minutes, so the deadline shows as text and no countdown
     * yet. runCountdown still starts, stays silent until 899, then takes over. A past deadline
     * gives a negative count, which is visible but inactive, and starts no countdown.
     */
    fun scheduleServerTimeSync(serverTime: LocalDateTime, timeZone: String) {
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            val remainingSeconds = DeadlineCalculator.secondsUntil(serverTime, timeZone).toLongOrZero()
            val isCountdownVisible = remainingSeconds / 60 < 15L
            val isTimerActive = remainingSeconds > 0L
            mutableBannerState.update {
                it.copy(
                    isTimerActive = isTimerActive,
                    isCountdownVisible = isCountdownVisible,
                    isFiveMinuteWarning = false,
                    isExpired = false,
                    deadlineText = if (!isCountdownVisible) serverTime.toDisplayTime() else null
                )
            }
            if (isTimerActive) {
                runCountdown(remainingSeconds)
            }
        }
    }

    /**
     * Null does nothing. Otherwise the booking manager gets the reservation first, and the PNR
     * number and id fall back to the current ones when missing. At booking stage an option date
     * starts the countdown, with an empty time zone when none is given.
     */
    fun applyReservation(reservationDetails: ReservationDetails?) {
        if (reservationDetails != null) {
            BookingManager.updateReservation(reservationDetails)
            paymentUiData = paymentUiData.copy(
                pnrNo = reservationDetails.pnrInfo?.pnrNo ?: paymentUiData.pnrNo,
                pnrId = reservationDetails.pnrInfo?.pnrId ?: paymentUiData.pnrId
            )
            if (isTimedPaymentEnabled()) {
                val paymentDeadline = reservationDetails.pnrInfo
                if (paymentDeadline != null) {
                    val deadline = paymentDeadline.optionDateTime
                    if (deadline != null) {
                        val timeZone = reservationDetails.pnrInfo!!.optionDateTimeZoneId
                        scheduleServerTimeSync(deadline, timeZone ?: "")
                    }
                }
            }
        }
    }

    /**
     * Decided by the reservation info's flowType, not by navigationFlow. Example: flowType 4 with
     * a zero price gives NONE, and with a positive price SSR. Unlisted types also give NONE, which
     * stops loadCampaignsIfNeeded from requesting campaigns.
     */
    private fun resolveCampaignServiceFilter(): AvailableCampaignServiceFilter {
        val bookingManager = BookingManager
        return when (bookingManager.getReservationInfo().flowType) {
            18 -> AvailableCampaignServiceFilter.SSR
            0, 1, 2 -> AvailableCampaignServiceFilter.BOOKING
            3, 4, 5 -> if (!isServiceFree()) {
                AvailableCampaignServiceFilter.SSR
            } else {
                AvailableCampaignServiceFilter.NONE
            }
            6 -> AvailableCampaignServiceFilter.CHECKIN
            else -> AvailableCampaignServiceFilter.NONE
        }
    }

    /**
     * Gift-card fare added to the commission fee; this total feeds the submit event and the
     * payability and due checks.
     */
    fun resolveTotalFee() = getGiftCardFare().combine(getCommissionFee())

    private fun isTotalPayable(): Boolean {
        return resolveTotalFee().isPayable()
    }

    /**
     * False for the listed navigation flows, for flow 3 with a zero price, when the total has a
     * null or zero amount but a positive due, and when the reservation carries an INSURANCE_FEE
     * fare.
     */
    fun isPaymentButtonEnabled(): Boolean {
        val flowType = paymentUiData.navigationFlow
        val isServiceFreeChange = flowType == 3 && isServiceFree()
        return flowType !in setOf(12, 10, 9, 14, 20, 22) &&
                !isServiceFreeChange && !hasPositiveDue() && !hasInsuranceFee()
    }

    fun isCommissionFeeApplied(): Boolean {
        return CommissionRules.isApplicable(paymentState.paymentOptions ?: emptyList())
    }

    /**
     * True only for a payable total with no outstanding due.
     */
    fun isCommissionPayable(): Boolean {
        return isTotalPayable() && !hasPositiveDue()
    }

    fun hasInsuranceFee(): Boolean {
        return BookingManager.getReservationInfo().fares?.any { it.code == "INSURANCE_FEE" }.orFalse()
    }

    /**
     * Both parts must hold: amount null or zero with a due of 50 gives true; an amount of 50 gives
     * false whatever the due.
     */
    fun hasPositiveDue(): Boolean {
        return resolveTotalFee().amount.isNullOrZero() &&
                resolveTotalFee().dueAmount.compareTo(BigDecimal.ZERO) > 0
    }

    /**
     * Navigation flows 0, 1 and 2; this also decides timed payment and the booking button text.
     */
    fun isBookingStage(): Boolean {
        return listOf(0, 1, 2).contains(paymentUiData.navigationFlow)
    }

    // The payment screen's side (PaymentFragment): its load state and one-off events, what it shows
    // (paymentData: options, campaigns, gift card, the selected option), the summary card and the
    // option date bar, all following the services' answers above.

    private val mutablePaymentUiState = MutableStateFlow<PaymentState>(PaymentState.Initial)
    /**
     * Starts as Initial, but the screenState collector in the init block below replaces it at once
     * with the mapped current state.
     */
    val paymentUiState: StateFlow<PaymentState> = mutablePaymentUiState.asStateFlow()

    /**
     * Eight buffered slots let emits finish without waiting for a slow collector; with no
     * collector, events are dropped.
     */
    private val mutableCheckoutEvents = MutableSharedFlow<CheckoutEvent>(extraBufferCapacity = 8)
    val checkoutEvents: SharedFlow<CheckoutEvent> = mutableCheckoutEvents.asSharedFlow()

    /**
     * The fragment-side copy of what is shown, kept apart from paymentUiData, which feeds the
     * requests.
     */
    var paymentData = PaymentUIData()

    /** The reservation's total as the booking flow holds it. */
    val totalFare: FareAmount
        get() = SsrFlowManager.getPriceInfo()

    /** The model the screen was opened with. */
    val paymentModel: PaymentModel
        get() = savedStateHandle.get<PaymentModel>("KEY_UI_MODEL") ?: PaymentModel()

    /** The summary card follows the reservation events: loading until the first one. */
    val paymentSummaryState: Flow<PaymentSummaryComponentUIState> = events.map { event ->
        when (event) {
            is PaymentSummaryEvent.ReservationLoaded -> PaymentSummaryComponentUIState.Success(event.reservationDetails)
            else -> PaymentSummaryComponentUIState.Error
        }
    }

    /** The option date bar shows the deadline banner while it is not dismissed. */
    val pnrOptionDateBarState: StateFlow<PaymentBannerState>
        get() = bannerState

    /**
     * Set by setSubmitVisibility.
     */
    private var isSubmitVisible = false

    /**
     * Starts true, so countdown ticks before the first onStarted show the timer as running.
     */
    private var isScreenStarted = true

    /**
     * Both collectors run for the view model's whole life. Screen states become PaymentState
     * values, and each loaded reservation is copied into paymentData and followed by a total
     * refresh.
     */
    init {
        viewModelScope.launch {
            screenState.collect { state -> publishScreenState(state) }
        }
        viewModelScope.launch {
            events.collect { event ->
                if (event is PaymentSummaryEvent.ReservationLoaded) {
                    paymentData = paymentData.copy(reservationDetails = event.reservationDetails)
                    // The reservation read again (a campaign applied) brings its total to the screen's bar.
                    emitCheckoutEvent(CheckoutEvent.UpdateTotalAmountEvent)
                }
            }
        }
    }

    /** A state published again is shown again, even one the screen handled before. */
    private fun publish(state: PaymentState) {
        // The flag is reset on the same object before it is set, so a state the screen marked
        // consumed can pass its check again.
        state.isConsumed = false
        mutablePaymentUiState.value = state
    }

    /**
     * Both failure kinds and Error collapse into one Error state; Content also refreshes
     * paymentData's options and reservation before Success is built.
     */
    private fun publishScreenState(state: PaymentScreenState) {
        publish(when (state) {
            is PaymentScreenState.Idle -> PaymentState.Idle
            is PaymentScreenState.Empty -> PaymentState.Unavailable
            is PaymentScreenState.InitialServicesFailure,
            is PaymentScreenState.CampaignsFailure,
            is PaymentScreenState.Error -> PaymentState.Error
            is PaymentScreenState.Content -> {
                val reservation = state.paymentState.reservationDetails
                paymentData = paymentData.copy(
                    paymentOptionList = state.paymentState.paymentOptions,
                    reservationDetails = reservation
                )
                PaymentState.Success(reservation, PaymentContent(state.paymentState.paymentOptions, state.paymentState.campaigns))
            }
        })
    }

    /** Loads the screen from the start: the options (restored or asked for) and the campaigns. */
    fun setupInitialState() {
        // Loading is published first, and the first state the use cases produce replaces it.
        publish(PaymentState.Loading)
        loadCampaignsIfNeeded()
    }

    /**
     * Marks the screen as started and gives trackPaymentStart another chance once details have
     * arrived.
     */
    fun onStarted() {
        isScreenStarted = true
        trackPaymentStart()
    }

    /** The deadline countdown is shown as running only while the screen is started. */
    fun onStopped() {
        isScreenStarted = false
        mutableBannerState.update { it.copy(isTimerActive = false) }
    }

    /**
     * Marks the current state object; publish clears the flag again on the next state.
     */
    fun onStateConsumed() {
        mutablePaymentUiState.value.isConsumed = true
    }

    /**
     * Records the visibility and sends the button event with the current text.
     */
    fun setSubmitVisibility(visible: Boolean) {
        isSubmitVisible = visible
        emitCheckoutEvent(
            if (visible) CheckoutEvent.ShowActionButtonEvent(getCompleteButtonText())
            else CheckoutEvent.HideActionButtonEvent
        )
    }

    fun isPaymentEnabled(): Boolean = isPaymentButtonEnabled()

    /**
     * let returns a non-null Unit after setGiftCardFare, so the clearing branch runs only when the
     * card is removed or no card model is held.
     */
    fun setGiftCardApplied(applied: Boolean) {
        paymentData = paymentData.copy(giftCardUsed = applied)
        // The applied card's fare comes off the total (the reservation's extra charges); a removed card's goes back.
        paymentData.giftCardPaymentUIModel?.takeIf { applied }?.let { setGiftCardFare(it.fare) }
            ?: run { BookingManager.getReservationInfo().extraCharges = null; paymentUiData = paymentUiData.copy(giftCardFare = null) }
        setPaymentUsed(applied)
        emitCheckoutEvent(CheckoutEvent.UpdateGiftCardRemainingPaymentAmountTextEvent)
        emitCheckoutEvent(CheckoutEvent.UpdateTotalAmountEvent)
    }

    /** A card kept from before a re-render is applied again: its fare counts towards the total. */
    fun applyGiftCard(cardId: String) {
        // Returns silently when no card is held or its id differs.
        val giftCard = paymentData.giftCardPaymentUIModel?.takeIf { it.cardId == cardId } ?: return
        giftCard.usedForPayment = true
        setGiftCardApplied(true)
    }

    /** BKM is offered only with a payable total, and only to bookings in Turkish lira. */
    fun isBkmEnabled(): Boolean = totalFare.isPayable() && totalFare.currencyCode == "TRY"

    fun isPaymentAllowed(): Boolean = isPaymentButtonEnabled()

    /** The options are shown while there is money to pay. */
    fun isPaymentOptionsVisible(): Boolean = totalFare.isPayable()

    fun isPaymentOptionRenderingSkipped(): Boolean = !totalFare.isPayable()

    /**
     * A full reload, bringing options, campaigns and reservation again.
     */
    fun refreshPaymentOptions() {
        loadPaymentInitialServices()
    }

    /**
     * Selecting any option also shows the submit button.
     */
    fun onPaymentOptionSelected(paymentOption: PaymentOption?, paymentType: PaymentType) {
        selectPaymentOption(paymentOption, paymentType)
        setSubmitVisibility(true)
    }

    fun onSubmitButtonClicked() {
        trackPaymentSubmit()
    }

    /**
     * The loading animation is hidden and the total refreshed first; the per-option fee event
     * follows only when both label and fee are present.
     */
    fun updateCommissionFee(commissionFee: CommissionFee?) {
        emitCheckoutEvent(CheckoutEvent.UpdateCommissionFieldLoadingAnimationVisibilityEvent(false))
        emitCheckoutEvent(CheckoutEvent.UpdateTotalAmountEvent)
        commissionFee?.label?.let { label ->
            commissionFee.fee?.let { fee ->
                emitCheckoutEvent(CheckoutEvent.UpdatePaymentOptionCommissionFeeEvent(app.model3.Fare(app.model3.TranslatableString("payment_totalAmount_commissionFee_label"), "", fee), 1, label))
            }
        }
    }

    /**
     * Clears the warning once shown; the next countdown tick would also clear it, since only the
     * 300-second tick raises it.
     */
    fun onPnrOptionDateWarningShown() {
        mutableBannerState.update { it.copy(isFiveMinuteWarning = false) }
    }

    /**
     * The refetched reservation reaches the summary card through events, as ReservationLoaded or
     * an error.
     */
    fun onPaymentSummaryRetry() {
        fetchPnrDetails()
    }

    fun onPaymentSummaryDetailClicked() {
        emitCheckoutEvent(CheckoutEvent.OpenReservation)
    }

    /**
     * Launched on the main dispatcher like emitEffect, so callers need not suspend.
     */
    private fun emitCheckoutEvent(event: CheckoutEvent) {
        viewModelScope.launch(mainDispatcher) {
            mutableCheckoutEvents.emit(event)
        }
    }
}
