/*
 * Drives a credit card payment screen that offers either manual card entry or a Masterpass flow
 * (link account, register, saved card list), keeping every visible mode in one CreditCardState
 * flow. Input setters change that state, and bin code changes trigger installment and commission
 * lookups whose results stateHelper merges back in. Masterpass starts from init and onStart
 * through checkCanProceed, then token retrieval, checkMasterPass, the parsed account status and
 * one of the Masterpass states, while activity results and callbacks move it on or fall back to
 * manual entry. Loading is derived from several ViewState flows, and failures are routed by use
 * case tag in handleError. The flow ends with buildEncryptedCardRequest or buildMasterpassPayment.
 */
package com.lorberix.mea.pegasus.ui.payment.creditcard

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.pnr.usecase.BestDealsLookupUseCase
import app.pnr.usecase.ItemRequestUseCase
import app.pnr.usecase.VoucherUseCase
import app.installment.InstallmentAndCommissionData
import app.installment.InstallmentCommissionInteractor
import app.installment.InstallmentInteractor
import app.installment.InstallmentsAndCommissionsRequestModel
import pelriren.masterpass.MasterPassServices
import pelriren.masterpass.data.MasterPassCard
import pelriren.masterpass.results.CheckMasterPassResult
import com.lorberix.mea.pegasus.MainSecrets
import com.lorberix.mea.pegasus.api.model.PaymentOptionTypeEnum
import com.lorberix.mea.pegasus.ui.payment.masterpass.addcard.MasterpassAddCardActivity
import com.lorberix.mea.pegasus.ui.payment.masterpass.otp.MasterpassOtpFragment
import com.lorberix.mea.pegasus.ui.payment.masterpass.payment.MasterpassPaymentActivity
import com.renbefen.pegasus.R
import app.session.UserSession
import api.dto.AllInstallmentOptionsResponse
import api.dto.BaseMasterpassTokenIdResponse
import api.dto.InstallmentOptionListRequest
import api.dto.RejectedPayment
import api.dto.RetrieveTokenIdWithoutPhoneNumberRequest
import api.dto.RetrieveUnlinkedTokenIdRequest
import app.flow2.CipherAlgorithm
import app.flow2.CipherMode
import app.flow2.CipherPadding
import app.flow2.Encoder
import app.localization.getStringResource
import analytics3.AnalyticsHelper
import insider.InsiderAnalyticsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import masterpass.MasterpassOtpModel
import app.errors.DialogViewModel
import currency2.CurrencyHelper
import currency2.FeatureFlags
import app.masterpass.MasterpassPaymentUiModel
import app.ui.dialog.DialogEvent
import app.masterpass2.MasterpassCardUiModel
import app.masterpass3.AccountStatusParser
import app.masterpass3.MasterPassHelper
import app.reservation.SsrFlowManager
import app.masterpass3.AccountStatusBits
import app.util4.allTrue
import app.util4.isNotNullOrEmpty
import app.util4.isPositive
import app.util4.isTrue
import app.util4.orZero
import app.util4.padStartWithZero
import app.model3.BaseCommission
import app.model3.CreditCardPayment
import app.model3.FareAmount
import app.model3.MasterpassPayment
import app.model3.MemberContactNumber
import app.model3.hasAmount
import app.model3.orDefault
import app.model3.sumWith
import app.model3.toMoney
import app.common.result.BooleanFlowProvider
import app.common.result.ViewState
import app.common.result.ViewStateProvider
import app.common.result.collectErrors
import app.extensions.digitsOnly
import app.extensions.removeSpaces
import app.extensions.toCurrencyText
import app.payment2.CardInstallmentCountModel
import app.cards2.AmexCard
import app.cards2.CardNumberValidator
import app.cards2.DinersCard
import app.cards2.JcbCard
import app.cards2.UatpCard
import app.error2.ErrorModel
import app.navigation5.NavigationEvent
import app.commission.CommissionDataHolder
import z30.CreditCardUiModel
import z30.MasterpassSessionState
import app.dialog.DialogButton
import login.validation.FormValidator

/**
 * Works as a view model, using viewModelScope plus the dialog and navigation channels of
 * DialogViewModel, with the booking and session data read from the shared SsrFlowManager and
 * UserSession objects.
 */
class CreditCardFragment2(
    savedStateHandle: SavedStateHandle,
    private val masterPassHelper: MasterPassHelper,
    private val stateHelper: CreditCardStateHelper,
    applicationContext: Context,
    private val insiderAnalyticsRepository: InsiderAnalyticsRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val getInstallmentsAndCommissionsUseCase: InstallmentCommissionInteractor,
    private val getCreditCardCommissionsUseCase: InstallmentInteractor,
    private val getInstallmentOptionListUseCase: ItemRequestUseCase,
    private val retrieveTokenIdWithoutPhoneNumberUseCase: VoucherUseCase,
    private val retrieveUnlinkedTokenIdUseCase: BestDealsLookupUseCase
) : DialogViewModel(), ViewStateProvider, BooleanFlowProvider, FeatureFlags {

    override lateinit var disposable: sa0.b_2

    /**
     * One validator shared by the whole form: resetForm clears it, updateCardDetails shows its
     * errors, and updateCardValidity checks it before anything else.
     */
    val cardValidator = FormValidator()

    /**
     * Built lazily on the first encryptWithKey call, so the cipher costs nothing unless a card
     * payment is built.
     */
    private val rsaCipher: Encoder by lazy {
        Encoder(
            CipherAlgorithm.RSA,
            CipherMode.ECB,
            CipherPadding.PKCS1_PADDING
        )
    }

    /**
     * Read once at construction, and the !! makes construction throw if the saved state lacks this
     * key. It supplies the phone number, transaction id and payment options used by the requests
     * below.
     */
    private val savedUiModel: CreditCardUiModel =
        savedStateHandle.get<CreditCardUiModel>("KEY_UI_MODEL")!!

    /**
     * Mutable Masterpass bookkeeping for this screen (bin code, order id, redirect request,
     * account status, OTP flag, button and tracking flags). disableMasterPass and switchToNewCard
     * clear it.
     */
    private val masterPassSession = MasterpassSessionState()

    /**
     * Starts true and is only ever set to false, in disableMasterPass(true). Once false,
     * updateBinCode ignores bin codes unless the manual card entry state is showing.
     */
    private val masterPassEnabled = MutableLiveData(true)

    /**
     * Created on the first Masterpass call with the msisdn at that moment. A contact number that
     * changes later is not picked up by this instance.
     */
    val masterPassServices: MasterPassServices by lazy {
        MasterPassServices(applicationContext, getMsisdn())
    }

    /**
     * Single source of truth for what the screen shows. It starts as an empty manual entry form,
     * and every writer either replaces it or transforms it through stateHelper.
     */
    private val uiState =
        MutableStateFlow<CreditCardState>(CreditCardState.CreditCard())
    val uiStateFlow: StateFlow<CreditCardState> = uiState.asStateFlow()

    /**
     * Has no replay or buffer, so events emitted while nothing collects are dropped, and with a
     * collector the emit suspends until it is received.
     */
    private val eventFlow = MutableSharedFlow<CreditCardEvent>()
    val events: SharedFlow<CreditCardEvent> = eventFlow.asSharedFlow()

    /**
     * Each of these holds the latest ViewState of one use case. Both commission flows feed
     * errorEvents but not isLoading, so commission lookups raise errors without turning on the
     * spinner.
     */
    private val installmentsAndCommissionsState =
        MutableStateFlow<ViewState<InstallmentAndCommissionData>>(ViewState.Idle)
    private val creditCardCommissionsState =
        MutableStateFlow<ViewState<InstallmentAndCommissionData>>(ViewState.Idle)
    private val installmentOptionListState =
        MutableStateFlow<ViewState<AllInstallmentOptionsResponse>>(ViewState.Idle)
    private val retrieveTokenIdWithoutPhoneNumberState =
        MutableStateFlow<ViewState<BaseMasterpassTokenIdResponse>>(ViewState.Idle)
    private val retrieveUnlinkedTokenIdState =
        MutableStateFlow<ViewState<BaseMasterpassTokenIdResponse>>(ViewState.Idle)
    private val loadingState = MutableStateFlow<ViewState<Unit>>(ViewState.Idle)

    /**
     * True while any of the four flows is Loading. Example: token retrieval Loading with
     * everything else Idle gives true. WhileSubscribed(5000) keeps the combine running for 5
     * seconds after the last collector leaves, and false is the value before any emission.
     */
    override val isLoading: StateFlow<Boolean> = combine<ViewState<*>, Boolean>(
        installmentOptionListState,
        retrieveTokenIdWithoutPhoneNumberState,
        retrieveUnlinkedTokenIdState,
        loadingState
    ) { states ->
        states.any { it is ViewState.Loading }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)

    /**
     * Gathers errors from the five use case flows; loadingState is left out because it only ever
     * holds Loading or Idle.
     */
    override val errorEvents: SharedFlow<ViewState.Error> = collectErrors(
        this,
        this,
        installmentsAndCommissionsState,
        creditCardCommissionsState,
        installmentOptionListState,
        retrieveTokenIdWithoutPhoneNumberState,
        retrieveUnlinkedTokenIdState
    )

    /**
     * Waits 500 ms before the first Masterpass eligibility check. onStart runs the same check, so
     * token retrieval can be requested from both places.
     */
    init {
        viewModelScope.launch {
            delay(500L)
            checkCanProceed()
        }
    }

    // Phone number is only sent when both amounts are present
    private fun getInstallmentPhoneNumber(): String? {
        // Example: with a total price but no paid amount this returns null, and
        // buildCommissionRequest then sends no installment phone number.
        val bookingData = SsrFlowManager.bookingData
        val hasAmounts = bookingData.paidAmount.hasAmount() && bookingData.totalPrice.hasAmount()
        val phoneNumber = savedUiModel.phoneNumber
        return if (hasAmounts) phoneNumber else null
    }

    /**
     * Used for returning Masterpass users in onNextClicked. A successful token moves straight on
     * to linking the card, and errors from this use case disable Masterpass through handleError.
     */
    private fun retrieveUnlinkedTokenId() {
        val (phoneNumber, contactPhone) = getCardTokenPair()
        // collectLatest cancels the previous block when a new state arrives, but linkCardToAccount
        // is not suspending, so each Success still starts a link attempt.
        viewModelScope.launch(ioDispatcher) {
            retrieveUnlinkedTokenIdUseCase.execute(
                RetrieveUnlinkedTokenIdRequest(phoneNumber, contactPhone)
            ).collectLatest { state ->
                retrieveUnlinkedTokenIdState.value = state
                if (state is ViewState.Success) {
                    linkCardToAccount()
                }
            }
        }
    }

    /**
     * Takes the msisdn from whichever contact number getContactNumber resolves, member profile or
     * booking.
     */
    private fun getMsisdn(): String {
        return getContactNumber().msisdn
    }

    /**
     * Reached only through retrieveTokenWithoutPhoneNumber with the payment tag. It reads the
     * order id and redirect request that startMasterpassPayment stored, so it must follow that
     * call. Without a MasterpassCardList state the card name is empty.
     */
    private fun launchMasterpassPayment() {
        val selectedCard = (uiStateFlow.value as? CreditCardState.MasterpassCardList)?.selectedCard
        val cardName = selectedCard?.card?.name.orEmpty()
        val paymentOption = getInstallmentData()?.paymentOption
        val bookingData = SsrFlowManager.bookingData
        // The amount shown is the total price plus the service fee, formatted by toPriceText.
        val totalPrice = bookingData.totalPrice.sumWith(bookingData.serviceFee).toPriceText()
        viewModelScope.launch {
            navigationChannel.send(
                MasterpassPaymentActivity.createEvent(
                    MasterpassPaymentUiModel(
                        masterPassHelper.token,
                        getMsisdn(),
                        paymentOption?.paymentOptionCode.orEmpty(),
                        masterPassSession.orderId.orEmpty(),
                        paymentOption?.referenceCode.orEmpty(),
                        totalPrice,
                        cardName,
                        masterPassSession.redirectRequest.orEmpty(),
                        SsrFlowManager.bookingData.contactInfo?.phoneNumber.orEmpty(),
                        paymentOption?.optionId.orZero(),
                        savedUiModel.phoneNumber,
                        savedUiModel.transactionId
                    )
                )
            )
        }
    }

    /**
     * Turns loading on and waits for one of three callbacks. Success fetches the cards, which
     * keeps loading on until the list arrives. Failure emits MasterpassLinkFailedEvent, and the
     * third callback opens the OTP screen.
     */
    private fun linkCardToAccount() {
        setLoading(true)
        masterPassHelper.linkCardToClient(
            masterPassServices,
            {
                fetchMasterpassCards()
            },
            {
                setLoading(false)
                // The callbacks are not suspending, so emitting needs its own coroutine.
                viewModelScope.launch {
                    eventFlow.emit(CreditCardEvent.MasterpassLinkFailedEvent)
                }
            },
            {
                setLoading(false)
                showOtpScreen()
            }
        )
    }

    /**
     * Opens the OTP fragment with the current msisdn and Masterpass token through the navigation
     * channel.
     */
    private fun showOtpScreen() {
        showPaymentScreen(
            MasterpassOtpFragment.newInstance(
                MasterpassOtpModel(getContactNumber().msisdn, masterPassHelper.token, false)
            )
        )
    }

    /**
     * Success hands the result to onCheckMasterPassResult. Failure clears loading and disables
     * Masterpass for the rest of this view model's life.
     */
    private fun checkMasterPass() {
        setLoading(true)
        masterPassHelper.checkMasterPass(
            masterPassServices,
            { result -> onCheckMasterPassResult(result) },
            {
                setLoading(false)
                disableMasterPass(true)
            }
        )
    }

    /**
     * Loading is not cleared here, because every handleUserStatus branch clears it, directly or
     * after fetching cards.
     */
    private fun onCheckMasterPassResult(result: CheckMasterPassResult) {
        val accountStatus = result.accountStatus
        updateAccountStatus(AccountStatusParser(accountStatus).parse())
        handleUserStatus()
    }

    /**
     * Logged-in members use their profile phone and guests use the booking's PNR contact.
     * orDefault covers a missing number in either case.
     */
    private fun getContactNumber(): MemberContactNumber {
        val contactNumber = if (UserSession.isLoggedIn) {
            UserSession.memberProfile?.contact?.phoneNumber
        } else {
            SsrFlowManager.bookingData.pnrInfo?.contactNumber
        }
        return contactNumber.orDefault()
    }

    /**
     * An empty list means there is nothing to pay with, so the screen falls back to manual entry
     * and Masterpass is disabled.
     */
    private fun onCardListReceived(cardList: List<MasterPassCard>) {
        if (cardList.isEmpty()) {
            disableMasterPass(true)
        } else {
            uiState.update { stateHelper.createMasterpassCardListState(cardList) }
        }
    }

    /**
     * Only the manual entry state holds a name, so in any Masterpass state the call is ignored,
     * apart from the analytics tracking.
     */
    fun setCardHolderName(name: String) {
        if (name.isNotEmpty()) {
            trackFormInteraction()
        }
        val currentState = uiStateFlow.value as? CreditCardState.CreditCard
        if (currentState != null) {
            uiState.update { currentState.copy(cardHolderName = name) }
        }
    }

    /**
     * Differs from observeCommissions by passing the current commission data to its use case. It
     * is the retry action of the commission error dialog, and its errors reopen that dialog
     * through handleError.
     */
    fun fetchCreditCardCommissions() {
        viewModelScope.launch(ioDispatcher) {
            val request = buildCommissionRequest()
            getCreditCardCommissionsUseCase.execute(request, getInstallmentData()).collect { state ->
                creditCardCommissionsState.value = state
                if (state is ViewState.Success) {
                    updateCommissionDetails(state.data)
                }
            }
        }
    }

    /**
     * Only states implementing CommissionDataHolder carry commission data; link and register
     * states give null.
     */
    fun getInstallmentData(): InstallmentAndCommissionData? {
        return (uiStateFlow.value as? CommissionDataHolder)?.commissionData
    }

    /**
     * Always returns to an empty manual entry form and clears the Masterpass session. Passing
     * false keeps Masterpass available for a later attempt, while true hides it for good.
     */
    fun disableMasterPass(disableMasterpass: Boolean) {
        setLoading(false)
        if (disableMasterpass) {
            masterPassEnabled.postValue(false)
        }
        if (uiStateFlow.value !is CreditCardState.CreditCard) {
            uiState.update { CreditCardState.CreditCard() }
        }
        masterPassSession.clear()
    }

    fun getMasterPassEnabled(): LiveData<Boolean> = masterPassEnabled

    /**
     * Emits on mainDispatcher so callers on any thread can raise one-off UI events.
     */
    fun emitEvent(creditCardEvent: CreditCardEvent) {
        viewModelScope.launch(mainDispatcher) {
            eventFlow.emit(creditCardEvent)
        }
    }

    /**
     * The list callback shows the saved cards, or disables Masterpass when the list is empty. The
     * failure callback shows an OK dialog whose button disables Masterpass, and the third callback
     * shows the account linking screen.
     */
    fun fetchMasterpassCards() {
        setLoading(true)
        masterPassHelper.getCards(
            masterPassServices,
            { cardList ->
                setLoading(false)
                onCardListReceived(cardList)
            },
            {
                setLoading(false)
                showOkDialog()
            },
            {
                setLoading(false)
                showMasterpassLinkAccount()
            }
        )
    }

    /**
     * Only drives the loadingState part of isLoading; the use case flows still add their own
     * Loading states.
     */
    fun setLoading(isLoading: Boolean) {
        loadingState.value = if (isLoading) ViewState.Loading else ViewState.Idle
    }

    /**
     * Also records the status for analytics. isFirstTimeUser and handleUserStatus later read the
     * stored value.
     */
    fun updateAccountStatus(status: AccountStatusBits) {
        masterPassSession.accountStatus = status
        AnalyticsHelper.setMasterpassAccountStatus(status)
    }

    fun showErrorMessage(message: String) {
        viewModelScope.launch {
            dialogChannel.send(DialogEvent { builder ->
                builder.setTitle(getStringResource(R.string.general_error_title))
                builder.setMessage(message)
            })
        }
    }

    /**
     * Retry repeats the credit card commission lookup, and the negative button clears the whole
     * form.
     */
    fun showCommissionErrorDialog(title: String?, message: String?) {
        viewModelScope.launch {
            dialogChannel.send(DialogEvent { builder ->
                builder.setTitle(title)
                builder.setMessage(message)
                builder.setIcon(R.drawable.ic_circle_error)
                builder.setPositiveButton(
                    DialogButton(
                        text = getStringResource(R.string.general_retry_button),
                        onClick = { fetchCreditCardCommissions() }
                    )
                )
                builder.setNegativeButton(
                    DialogButton(
                        text = getStringResource(R.string.payment_commissionFee_notUpdated_warningPopUp_reset_button),
                        onClick = { resetForm() }
                    )
                )
            })
        }
    }

    /**
     * The bin code is sent only when a campaign applies and the masked number is longer than 8
     * characters. Example: "54321098****1234" with campaignApplied gives "54321098", while an
     * 8-character masked number gives "". A missing service fee becomes a default FareAmount.
     */
    fun buildMasterpassPayment(campaignApplied: Boolean): MasterpassPayment {
        val selectedCard = (uiStateFlow.value as? CreditCardState.MasterpassCardList)?.selectedCard
        val paymentOption = getInstallmentData()?.paymentOption
        val maskedCardNumber = selectedCard?.maskedCardNumber.orEmpty()
        val binCode = if (maskedCardNumber.length > 8 && campaignApplied) maskedCardNumber.take(8) else ""
        val paymentOptionCode = getMasterpassPaymentOptionCode()
        val bookingData = SsrFlowManager.bookingData
        return MasterpassPayment(
            paymentOptionCode,
            bookingData.totalPrice,
            campaignApplied,
            binCode,
            BaseCommission(
                bookingData.serviceFee ?: FareAmount(),
                paymentOption?.amount,
                paymentOption?.commissionAmount,
                paymentOption?.totalAmount,
                paymentOption?.optionId
            )
        )
    }

    /**
     * forUpdate is true when a guest whose OTP is not verified returns through
     * continueExistingUser.
     */
    fun showMasterpassLinkAccount(forUpdate: Boolean = false) {
        setLoading(false)
        uiState.update { CreditCardState.MasterpassLinkAccount(getContactNumber().displayNumber, forUpdate) }
    }

    /**
     * Uses the first payment option of the Masterpass type and returns "" if the saved model has
     * none.
     */
    fun getMasterpassPaymentOptionCode(): String {
        return savedUiModel.paymentOptions
            .firstOrNull { it.type == PaymentOptionTypeEnum.MP.value }
            ?.paymentOptionCode
            .orEmpty()
    }

    /**
     * The tag picks the next step after a successful token: checking the Masterpass account, or
     * opening the payment screen. Any other tag stores the state and does nothing more. A
     * giftCardId, when given, replaces the phone number in the request.
     */
    fun retrieveTokenWithoutPhoneNumber(tag: String, referenceCode: String? = null, giftCardId: String? = null) {
        val (phoneNumber, contactPhone) = getCardTokenPair()
        viewModelScope.launch(ioDispatcher) {
            retrieveTokenIdWithoutPhoneNumberUseCase.execute(
                RetrieveTokenIdWithoutPhoneNumberRequest(
                    referenceCode,
                    giftCardId ?: phoneNumber,
                    contactPhone,
                    savedUiModel.transactionId
                )
            ).collectLatest { state ->
                retrieveTokenIdWithoutPhoneNumberState.value = state
                if (state is ViewState.Success) {
                    when (tag) {
                        "tag_masterpass_retrieve_token" -> checkMasterPass()
                        "tag_masterpass_retrieve_token_payment" -> launchMasterpassPayment()
                    }
                }
            }
        }
    }

    fun setNewUserState() {
        setLoading(false)
        uiState.update { CreditCardState.MasterpassRegister }
    }

    /**
     * Guests who have not passed OTP must link their account again, while logged-in users and
     * verified guests go straight to their cards.
     */
    fun continueExistingUser() {
        if (!UserSession.isLoggedIn && !masterPassSession.isOtpVerified) {
            showMasterpassLinkAccount(true)
        } else {
            fetchMasterpassCards()
        }
    }

    /**
     * Logged-in users send no numbers. Guests send the saved phone number and the booking contact
     * phone, except with flowType 14, where the contact phone is null. Example: a guest with
     * flowType 14 gets (saved phone, null).
     */
    fun getCardTokenPair(): Pair<String?, String?> {
        val bookingData = SsrFlowManager.bookingData
        val flowType = bookingData.flowType
        val isLoggedIn = UserSession.isLoggedIn
        val uiModelPhoneNumber = savedUiModel.phoneNumber
        val phoneNumber = if (isLoggedIn) null else uiModelPhoneNumber
        val contactPhone = bookingData.contactInfo?.phoneNumber
        return phoneNumber to if (!isLoggedIn && flowType != 14) contactPhone else null
    }

    /**
     * Gives "" rather than null when the booking has no contact info. Only flowType 14 yields
     * null.
     */
    fun getContactPhoneNumber(): String? {
        val bookingData = SsrFlowManager.bookingData
        val phoneNumber = bookingData.contactInfo?.phoneNumber.orEmpty()
        return if (bookingData.flowType != 14) phoneNumber else null
    }

    /**
     * Unlike disableMasterPass(true), this keeps Masterpass available, and it tells the parent to
     * unselect the card option.
     */
    fun resetAndShowEntry() {
        resetForm()
        disableMasterPass(disableMasterpass = false)
        emitEvent(CreditCardEvent.UnSelectCreditCardEvent)
    }

    fun getRejectedPayment(): RejectedPayment? {
        return getInstallmentData()?.rejectedPayment
    }

    /**
     * Sends the first 8 characters again. In the card list state it uses the first card, not the
     * selected one. updateBinCode skips a bin equal to the stored one, so a lookup starts only
     * when the stored bin code differs.
     */
    fun refreshBinCode() {
        when (val currentState = uiStateFlow.value) {
            is CreditCardState.CreditCard -> {
                val binCode = currentState.cardNumber.take(8)
                if (binCode.length == 8) {
                    updateBinCode(binCode, 8)
                }
            }
            is CreditCardState.MasterpassCardList -> {
                val binCode = currentState.cards.firstOrNull()?.maskedCardNumber?.take(8)
                if (binCode != null && binCode.length == 8) {
                    updateBinCode(binCode, 8)
                }
            }
            is CreditCardState.MasterpassLinkAccount, CreditCardState.MasterpassRegister -> Unit
        }
    }

    /**
     * checkCanProceed only launches coroutines, so the form reset runs before any token result
     * arrives.
     */
    override fun onStart() {
        checkCanProceed()
        resetForm()
    }

    fun updateCommissionDetails(data: InstallmentAndCommissionData) {
        // Merges commission data into whatever state is current, which clears the installments
        // when it is given an empty InstallmentAndCommissionData.
        uiState.update { stateHelper.applyCommissionData(uiStateFlow.value, data) }
    }

    /**
     * Takes a state so setCardNumber can validate a state that is not yet published. Non-entry
     * states come back unchanged with false.
     */
    fun validateCardNumber(currentState: CreditCardState = uiStateFlow.value): Pair<CreditCardState, Boolean> {
        val cardNumber = (currentState as? CreditCardState.CreditCard)?.cardNumber
        if (cardNumber != null) {
            val cardProvider = CardNumberValidator.detectCardProvider(cardNumber)
            val normalizedCardNumber = cardNumber.digitsOnly()
            // These providers are accepted without the 14-16 digit length check
            val providersWithoutLengthCheck = listOf(UatpCard, JcbCard, AmexCard, DinersCard)
            return when {
                // The provider check uses the raw number, and the length check below uses its
                // digits only.
                !cardProvider.isValid(cardNumber) ->
                    stateHelper.markCardNumberInvalid(currentState) to false
                providersWithoutLengthCheck.contains(cardProvider) ->
                    stateHelper.markCardNumberValid(currentState) to true
                else -> {
                    // Example: 15 digits from a provider outside the list is valid, while 13
                    // digits is marked incomplete and returns false.
                    val isLengthValid = CardNumberValidator.isLengthInRange(normalizedCardNumber, 14, 16)
                    val validatedState = if (isLengthValid) {
                        stateHelper.markCardNumberValid(currentState)
                    } else {
                        stateHelper.markCardNumberIncomplete(currentState)
                    }
                    validatedState to isLengthValid
                }
            }
        }
        return currentState to false
    }

    /**
     * Marking OTP as verified keeps continueExistingUser from asking to link again, then the cards
     * are loaded.
     */
    fun skipMasterPassEnrollment() {
        updateAccountStatus(AccountStatusBits.EXISTING_USER_NEXT_TIME)
        masterPassSession.isOtpVerified = true
        fetchMasterpassCards()
    }

    /**
     * The checks short-circuit, so a failed form validator skips card number validation. Both
     * payment states also need a non-empty commission id from a finished commission lookup, and
     * link or register states are never valid.
     */
    fun updateCardValidity(showErrors: Boolean = true): Boolean {
        return when (val currentState = uiStateFlow.value) {
            is CreditCardState.CreditCard ->
                cardValidator.validate(showErrors) &&
                    validateCardNumber().second &&
                    currentState.commissionData.commissionId.isNotEmpty()
            is CreditCardState.MasterpassCardList ->
                currentState.selectedCard != null && currentState.commissionData.commissionId.isNotEmpty()
            is CreditCardState.MasterpassLinkAccount, CreditCardState.MasterpassRegister -> false
        }
    }

    fun isFirstTimeUser() = masterPassSession.accountStatus == AccountStatusBits.EXISTING_USER_FIRST_TIME

    /**
     * True only when the detected provider is UatpCard; Masterpass states give false.
     */
    fun isCreditCardType(): Boolean {
        val currentState = uiStateFlow.value as? CreditCardState.CreditCard

        return currentState?.cardProvider == UatpCard
    }

    /**
     * Returning true marks the error as handled here. A failed token lookup disables Masterpass,
     * and a failed credit card commission lookup opens the retry dialog. A failed installment and
     * commission lookup clears the form but still returns false.
     */
    override fun handleError(error: ErrorModel): Boolean {
        return when (error.tag) {
            retrieveUnlinkedTokenIdUseCase.tag, retrieveTokenIdWithoutPhoneNumberUseCase.tag -> {
                disableMasterPass(true)
                true
            }
            getCreditCardCommissionsUseCase.tag -> {
                showCommissionErrorDialog(error.content.title, error.content.message)
                true
            }
            getInstallmentsAndCommissionsUseCase.tag -> {
                resetForm()
                false
            }
            else -> false
        }
    }

    /**
     * Sets the number and name, runs the blur validation, then makes the validator show its
     * errors.
     */
    fun updateCardDetails(cardNumber: String, cardHolder: String) {
        setCardNumber(cardNumber)
        setCardHolderName(cardHolder)
        setFocusState(false)
        cardValidator.validate(true)
    }

    fun showPaymentScreen(event: NavigationEvent) {
        viewModelScope.launch(mainDispatcher) {
            navigationChannel.send(event)
        }
    }

    /**
     * Only records the state, so its Loading shows the spinner and its errors reach errorEvents.
     * The installment options are not written into uiState here.
     */
    fun observeInstallments() {
        viewModelScope.launch(ioDispatcher) {
            getInstallmentOptionListUseCase.execute(
                InstallmentOptionListRequest(
                    CurrencyHelper.getSelectedCurrency(),
                    SsrFlowManager.bookingData.paymentOperationType,
                    getContactPhoneNumber(),
                    savedUiModel.transactionId
                )
            ).collectLatest { state ->
                installmentOptionListState.value = state
            }
        }
    }

    // Request codes of the Masterpass screens handled in onActivityResult
    fun isMasterpassRequestCode(requestCode: Int): Boolean {
        return listOf(65514, 65511, 65512).contains(requestCode)
    }

    /**
     * Skips a bin equal to the stored one, and skips when neither manual entry is showing nor
     * Masterpass is enabled. The bin is stored before the lookup because buildCommissionRequest
     * reads it from the session. Example: 8 characters with length 8 starts a lookup, and
     * shortening to 7 clears any installments shown.
     */
    fun updateBinCode(binCode: CharSequence, binCodeLength: Int) {
        if (binCode == masterPassSession.binCode) return
        val isCreditCard = uiStateFlow.value is CreditCardState.CreditCard
        val isMasterPassEnabled = getMasterPassEnabled().value.isTrue()
        if (!isCreditCard && !isMasterPassEnabled) return

        masterPassSession.binCode = binCode

        if (binCode.length == binCodeLength) {
            observeCommissions()
        } else if (binCode.length < binCodeLength) {
            val commissionData = getInstallmentData()
            if (commissionData?.installments.isNotNullOrEmpty()) {
                updateCommissionDetails(InstallmentAndCommissionData())
            }
        }
    }

    /**
     * Spaces are removed first, and an unchanged number returns early. The update lambda checks
     * the latest state again, and it publishes the validated version only when the number is
     * valid, so invalid marks do not appear while the user types. Then the first 8 characters
     * become the bin code.
     */
    fun setCardNumber(cardNumberChars: String) {
        val currentState = uiStateFlow.value as? CreditCardState.CreditCard ?: return
        val cardNumber = cardNumberChars.removeSpaces(true)
        if (cardNumber == currentState.cardNumber) return

        if (cardNumber.isNotEmpty()) {
            trackFormInteraction()
        }

        uiState.update { state ->
            val latestState = state as? CreditCardState.CreditCard ?: return@update state
            val updatedState = stateHelper.updateCardNumber(latestState, cardNumber, 6, 14, 8)
            val (validatedState, isValid) = validateCardNumber(updatedState)
            if (isValid) validatedState else updatedState
        }
        updateBinCode(cardNumber.take(8).removeSpaces(true), 8)
    }

    /**
     * Validates only on losing focus, which is when invalid or incomplete marks are published.
     */
    fun setFocusState(hasFocus: Boolean) {
        if (!hasFocus) {
            uiState.update { validateCardNumber().first }
        }
    }

    /**
     * Emits a button event only when validity changes, so repeated calls with the same result stay
     * silent.
     */
    fun markFormInteracted() {
        val isValid = updateCardValidity(false)
        if (masterPassSession.isPaymentButtonEnabled != isValid) {
            masterPassSession.isPaymentButtonEnabled = isValid
            emitEvent(CreditCardEvent.ChangePaymentButtonVisibilityEvent(isValid))
        }
    }

    /**
     * Reports the form start once, until the session flag is reset.
     */
    fun trackFormInteraction() {
        if (!masterPassSession.isFormInteractionTracked) {
            masterPassSession.isFormInteractionTracked = true
            insiderAnalyticsRepository.trackCreditCardFormStarted()
        }
    }

    /**
     * Replaces the state outright rather than transforming it, so any Masterpass mode is left as
     * well.
     */
    fun resetForm() {
        cardValidator.reset()
        uiState.value = CreditCardState.CreditCard()
    }

    /**
     * Leaves any Masterpass mode for an empty entry form and tells the parent to select the credit
     * card option.
     */
    fun switchToNewCard() {
        uiState.update { CreditCardState.CreditCard() }
        masterPassSession.clear()
        emitEvent(CreditCardEvent.ParentCreditCardSelectedEvent)
    }

    /**
     * Any exception during encryption makes this return an empty string instead of throwing, and
     * that string is what the payment request receives.
     */
    fun encryptWithKey(plainText: String): String {
        val keyStorePassword = MainSecrets().a4()
        return try {
            rsaCipher.encrypt(plainText, keyStorePassword)
        } catch (t: Throwable) {
            ""
        }
    }

    /**
     * Like the other setters, it changes only the manual entry state and tracks the form start for
     * a non-empty value.
     */
    fun setCvc(cvc: String) {
        if (cvc.isNotEmpty()) {
            trackFormInteraction()
        }
        val currentState = uiStateFlow.value as? CreditCardState.CreditCard
        if (currentState != null) {
            uiState.update { currentState.copy(cvc = cvc) }
        }
    }

    /**
     * Stores the month and year into the entry state, and counts as form interaction only when
     * both are positive.
     */
    fun updateCardNumber(month: Int, year: Int) {
        if (month.isPositive() && year.isPositive()) {
            trackFormInteraction()
        }
        val currentState = uiStateFlow.value as? CreditCardState.CreditCard
        if (currentState != null) {
            uiState.update { currentState.copy(expireMonth = month, expireYear = year) }
        }
    }

    /**
     * Sets only the OK button, whose click disables Masterpass.
     */
    fun showOkDialog() {
        viewModelScope.launch {
            dialogChannel.send(DialogEvent { builder ->
                builder.setPositiveButton(
                    DialogButton(
                        text = getStringResource(R.string.general_okModal_button),
                        onClick = { disableMasterPass(true) }
                    )
                )
            })
        }
    }

    /**
     * Maps the stored account status to the next Masterpass step, disabling Masterpass for an
     * unknown user.
     */
    fun handleUserStatus() {
        when (masterPassSession.accountStatus) {
            AccountStatusBits.EXISTING_USER_FIRST_TIME -> showMasterpassLinkAccount()
            AccountStatusBits.EXISTING_USER_NEXT_TIME -> continueExistingUser()
            AccountStatusBits.NEW_USER -> setNewUserState()
            AccountStatusBits.UNKNOWN_USER -> disableMasterPass(true)
        }
    }

    /**
     * Masterpass is offered only when all four hold: the selected currency is "TL", there is a
     * total amount, the contact number is domestic, and a Masterpass payment option exists. If any
     * fails, Masterpass is disabled and no token is requested.
     */
    fun checkCanProceed() {
        val isTurkishLira = CurrencyHelper.getSelectedCurrency() == "TL"
        val hasAmount = SsrFlowManager.totalAmount.hasAmount()
        val isDomesticNumber = getContactNumber().phoneCountry.isDomestic.isTrue()
        val hasPaymentOption = savedUiModel.paymentOptions.any { it.type == PaymentOptionTypeEnum.MP.value }

        if (!allTrue(isTurkishLira, hasAmount, isDomesticNumber, hasPaymentOption)) {
            disableMasterPass(disableMasterpass = true)
            return
        }
        retrieveTokenWithoutPhoneNumber("tag_masterpass_retrieve_token")
    }

    /**
     * A null amount is formatted as a default FareAmount.
     */
    fun FareAmount?.toPriceText(): String {
        return (this ?: FareAmount()).format().toCurrencyText()
    }

    fun selectInstallment(installmentCount: CardInstallmentCountModel) {
        uiState.update { stateHelper.selectInstallment(it, installmentCount) }
    }

    /**
     * Request code 65511, which consults MasterpassPaymentActivity: RESULT_OK continues to the
     * success flow, a cancel carrying data disables Masterpass as shouldDisableMasterpass decides,
     * and anything else returns to manual entry with Masterpass kept. 65512 on RESULT_OK verifies
     * OTP and loads the cards. Other codes go to the parent class.
     */
    override fun onActivityResult(result: g.a_2, requestCode: Int) {
        when (requestCode) {
            65511 -> {
                val data = result.a()
                if (result.b() == Activity.RESULT_OK) {
                    emitEvent(CreditCardEvent.ContinueToPaymentSuccessFlowEvent)
                } else if (result.b() == Activity.RESULT_CANCELED && data != null) {
                    disableMasterPass(MasterpassPaymentActivity.shouldDisableMasterpass(data).isTrue())
                } else {
                    disableMasterPass(false)
                }
            }
            65512 -> {
                if (result.b() == Activity.RESULT_OK) {
                    masterPassSession.isOtpVerified = true
                    updateAccountStatus(AccountStatusBits.EXISTING_USER_NEXT_TIME)
                    fetchMasterpassCards()
                }
            }
            65514 -> {
                if (result.b() == Activity.RESULT_OK && result.a() != null) {
                    skipMasterPassEnrollment()
                } else {
                    disableMasterPass(false)
                }
            }
            else -> super.onActivityResult(result, requestCode)
        }
    }

    /**
     * The bin code comes from the session, so callers must store it first; "" is sent when none is
     * stored.
     */
    fun buildCommissionRequest(): InstallmentsAndCommissionsRequestModel {
        val contactPhone = getContactPhoneNumber()
        val bookingData = SsrFlowManager.bookingData
        val remainingMoney = bookingData.remainingAmount?.toMoney()
        val totalPrice = bookingData.totalPrice
        val currency = CurrencyHelper.getSelectedCurrency()
        val operationType = bookingData.paymentOperationType
        val transactionId = savedUiModel.transactionId
        val binCode = masterPassSession.binCode?.toString().orEmpty()
        val isFlowTypeNine = bookingData.flowType == 9
        val installmentPhone = getInstallmentPhoneNumber()
        val isManageBooking = SsrFlowManager.isManageBooking
        return InstallmentsAndCommissionsRequestModel(
            contactPhone,
            transactionId,
            installmentPhone,
            remainingMoney,
            totalPrice,
            currency,
            operationType,
            binCode,
            isFlowTypeNine,
            isManageBooking
        )
    }

    /**
     * First-time users link their card right away, and the others first fetch an unlinked token,
     * whose success links afterwards.
     */
    fun onNextClicked() {
        if (isFirstTimeUser()) {
            linkCardToAccount()
        } else {
            retrieveUnlinkedTokenId()
        }
    }

    /**
     * Each Success applies the returned installments and commissions to the current state.
     */
    fun observeCommissions() {
        viewModelScope.launch(ioDispatcher) {
            val request = buildCommissionRequest()
            getInstallmentsAndCommissionsUseCase.execute(request).collect { state ->
                installmentsAndCommissionsState.value = state
                if (state is ViewState.Success) {
                    updateCommissionDetails(state.data)
                }
            }
        }
    }

    /**
     * Example: "540061******1234" splits to "540061", so the bin code is 6 characters with length
     * 6, which starts a lookup. Then the payment button visibility is re-evaluated.
     */
    fun onMasterpassCardSelected(uiModel: MasterpassCardUiModel) {
        // The visible bin code is the part of the masked number before the first '*'
        val binCodeLength = uiModel.maskedCardNumber.split("*").first().length
        updateBinCode(uiModel.maskedCardNumber.subSequence(0, binCodeLength), binCodeLength)
        markFormInteracted()
    }

    fun getInstallmentCounts(): List<CardInstallmentCountModel> {
        return getInstallmentData()?.installments ?: emptyList()
    }

    /**
     * Stores the order id and redirect request before token retrieval, because
     * launchMasterpassPayment reads them once the token arrives.
     */
    fun startMasterpassPayment(orderId: String, redirectRequest: String, giftCardId: String?) {
        masterPassSession.orderId = orderId
        masterPassSession.redirectRequest = redirectRequest
        val referenceCode =
            (uiStateFlow.value as? CommissionDataHolder)?.commissionData?.paymentOption?.referenceCode
        retrieveTokenWithoutPhoneNumber("tag_masterpass_retrieve_token_payment", referenceCode, giftCardId)
    }

    fun getCardNumber(): CharSequence? {
        return (uiStateFlow.value as? CreditCardState.CreditCard)?.cardNumber
    }

    /**
     * Takes the Masterpass step that matches the stored account status and tells the parent the
     * card option is selected.
     */
    fun startNewCardFlow() {
        handleUserStatus()
        emitEvent(CreditCardEvent.ParentCreditCardSelectedEvent)
    }

    /**
     * requireNotNull throws IllegalArgumentException unless manual entry is showing. Each card
     * field is encrypted separately, the holder name loses trailing spaces, spaces are removed
     * from the number, and the month is padded with a leading zero.
     */
    fun buildEncryptedCardRequest(): CreditCardPayment {
        val cardData = requireNotNull(uiStateFlow.value as? CreditCardState.CreditCard)
        val paymentOption = cardData.commissionData.paymentOption
        val commissionId = cardData.commissionData.commissionId
        val bookingData = SsrFlowManager.bookingData

        return CreditCardPayment(
            commissionId,
            encryptWithKey(cardData.cardHolderName.trimEnd()),
            encryptWithKey(cardData.cardNumber.removeSpaces(true)),
            encryptWithKey(cardData.expireMonth.toString().padStartWithZero()),
            encryptWithKey(cardData.expireYear.toString()),
            encryptWithKey(cardData.cvc),
            bookingData.totalPrice,
            BaseCommission(
                bookingData.serviceFee ?: FareAmount(),
                paymentOption?.amount,
                paymentOption?.commissionAmount,
                paymentOption?.totalAmount,
                paymentOption?.optionId
            )
        )
    }

    /**
     * Records the click, then opens the add card screen with the contact number, token and
     * first-time flag.
     */
    fun launchAddCard() {
        insiderAnalyticsRepository.trackMasterpassAddCardClicked()
        viewModelScope.launch {
            navigationChannel.send(
                MasterpassAddCardActivity.createEvent(
                    getContactNumber(),
                    masterPassHelper.token,
                    isFirstTimeUser()
                )
            )
        }
    }
}
