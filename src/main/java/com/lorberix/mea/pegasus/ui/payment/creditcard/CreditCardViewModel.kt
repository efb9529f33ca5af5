package com.lorberix.mea.pegasus.ui.payment.creditcard

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cards2.AmexCard
import app.cards2.CardNumberValidator
import app.cards2.CardProvider
import app.cards2.DiscoverCard
import app.cards2.DiscoverCardProvider
import app.cards2.JcbCard
import app.cards2.MastercardCard
import app.cards2.UatpCard
import app.cards2.UnionPayCard
import app.cards2.VisaCard
import app.common.result.ViewState
import app.errors.DialogViewModel
import app.installment.InstallmentCommissionInteractor
import app.installment.InstallmentsAndCommissionsRequestModel
import app.masterpass2.MasterPassCardSelection
import app.model3.FareAmount
import app.model3.PaymentType
import app.model3.toApiModel
import app.payment2.CardInstallmentCountModel
import app.reservation.SsrFlowManager
import card.CreditCardUiModel
import card.InstallmentInfo
import androidx.lifecycle.SavedStateHandle
import com.renbefen.pegasus.R
import currency2.CurrencyHelper
import domain.PaymentInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.dto.PaymentOperation
import app.model3.InstalmentOptions
import app.network3.RetrofitProvider
import com.lorberix.mea.pegasus.api.PaymentApi
import com.lorberix.mea.pegasus.ui.payment.allInstallmentOptions.AllInstallmentOptionsActivity
import login.validation.FormValidator
import model.CardDetails
import model.PaymentMethodRequest
import result.ResultCode
import result.ResultEvent

/**
 * The credit card option's model: the card form as typed, the instalments the card's bank offers
 * (asked for once the first six digits are in), the Masterpass cards, and the events the payment
 * screen acts on. It starts from the CreditCardUiModel the payment screen opened the option with.
 */
class CreditCardViewModel(
    savedStateHandle: SavedStateHandle,
    private val installmentCommissionInteractor: InstallmentCommissionInteractor
) : DialogViewModel() {

    private val uiModel: CreditCardUiModel? = savedStateHandle["KEY_UI_MODEL"]

    private val uiState = MutableStateFlow<CreditCardUiState>(CreditCardUiState.CardForm())
    private val events = MutableSharedFlow<CreditCardEvent>(extraBufferCapacity = 8)
    private val savedCardsEnabled = MutableLiveData(true)
    private val formValidator = FormValidator()

    private var cardForm = CreditCardUiState.CardForm()
    private var masterpassCards: List<MasterPassCardSelection> = emptyList()
    private var selectedMasterpassCard: MasterPassCardSelection? = null
    private var installmentJob: Job? = null
    private var requestedBinCode: String? = null
    private var redirectOrderId: String? = null
    private var totalFare: FareAmount? = null

    /** The total the payment screen shows; the instalments are asked for on it. */
    fun setTotalFare(fare: FareAmount) {
        totalFare = fare
    }

    fun getUiState(): StateFlow<CreditCardUiState> = uiState.asStateFlow()

    fun getEvents(): SharedFlow<CreditCardEvent> = events.asSharedFlow()

    fun getSavedCardsEnabled(): LiveData<Boolean> = savedCardsEnabled

    fun getFormValidator(): FormValidator = formValidator

    /** Every state is the whole form, so rendering one leaves nothing to keep. */
    fun onUiStateConsumed() = Unit

    private val installmentInfo: InstallmentInfo?
        get() = uiState.value.installmentInfo

    private val provider: CardProvider
        get() = CardNumberValidator.detectCardProvider(cardForm.cardNumber)

    /** UATP cards carry no security code. */
    fun isUatpSelected(): Boolean = cardForm.cardNumber.isNotEmpty() && provider == UatpCard

    fun getCardNumberText(): String? = (uiState.value as? CreditCardUiState.CardForm)?.cardNumber

    private fun updateCardForm(form: CreditCardUiState.CardForm) {
        cardForm = form
        uiState.value = form
    }

    fun onCardNumberChanged(text: String) {
        val digits = text.filter { it.isDigit() }
        val cardProvider = CardNumberValidator.detectCardProvider(digits)
        updateCardForm(
            cardForm.copy(
                cardNumber = digits,
                isCvvVisible = !(digits.isNotEmpty() && cardProvider == UatpCard),
                isCardNumberErrorEnabled = false,
                providerImageRes = providerImage(cardProvider),
                installmentInfo = installmentInfo
            )
        )
        requestInstallments(digits)
    }

    fun onCardHolderNameChanged(name: String) {
        updateCardForm(cardForm.copy(cardHolderName = name, installmentInfo = installmentInfo))
    }

    fun onExpireDateChanged(month: Int, year: Int) {
        updateCardForm(cardForm.copy(expireMonth = month, expireYear = year, installmentInfo = installmentInfo))
    }

    fun onCvvChanged(cvv: String) {
        updateCardForm(cardForm.copy(cvv = cvv, installmentInfo = installmentInfo))
    }

    /** Leaving the number field checks it: empty is missing, a length its scheme lacks is invalid. */
    fun onCardNumberFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            return
        }
        val number = cardForm.cardNumber
        val errorRes = when {
            number.isEmpty() -> R.string.payment_creditCardNumberValidation_missingChar_errorMessage
            provider.ranges.none { number.length in it } -> R.string.payment_creditCardNumberValidation_invalidChar_errorMessage
            else -> null
        }
        updateCardForm(
            cardForm.copy(
                isCardNumberErrorEnabled = errorRes != null,
                cardNumberErrorRes = errorRes?.toLong(),
                installmentInfo = installmentInfo
            )
        )
    }

    fun onCardScanned(name: String, number: String) {
        onCardHolderNameChanged(name)
        onCardNumberChanged(number)
    }

    /** The instalments are asked for once per bank identification number (the first six digits). */
    private fun requestInstallments(cardNumber: String) {
        if (cardNumber.length < BIN_LENGTH) {
            requestedBinCode = null
            installmentJob?.cancel()
            setInstallmentInfo(null)
            return
        }
        val binCode = cardNumber.take(BIN_LENGTH)
        if (binCode == requestedBinCode) {
            return
        }
        requestedBinCode = binCode
        fetchInstallments(binCode)
    }

    private fun fetchInstallments(binCode: String) {
        val info = SsrFlowManager.getReservationInfo()
        val total = totalFare ?: uiModel?.totalFare ?: SsrFlowManager.getPriceInfo()
        val request = InstallmentsAndCommissionsRequestModel(
            pnrId = info.pnrInfo?.pnrId,
            referenceId = null,
            giftCardId = null,
            fare = total.toApiModel(),
            amountToBePaid = total,
            currency = CurrencyHelper.selectedCurrency,
            operationType = info.paymentOperationType,
            binCode = binCode,
            is3DChecked = false,
            isCommissionFeeAllowed = true
        )
        installmentJob?.cancel()
        installmentJob = viewModelScope.launch {
            installmentCommissionInteractor.observeState(request).collect { state ->
                when (state) {
                    is ViewState.Loading -> setInstallmentInfo((installmentInfo ?: InstallmentInfo()).copy(isLoading = true))
                    is ViewState.Success -> {
                        val data = state.data
                        setInstallmentInfo(
                            InstallmentInfo(
                                installments = data.installmentList,
                                bankIconUrl = data.bankLogoUrl,
                                selectedInstallment = data.installmentList.firstOrNull { it.selected },
                                isRegulativeCommissionVisible = data.isRegulativeCommissionFeeVisible,
                                hasRegulativeCommissionText = data.regulativeCommissionText,
                                isCommissionInfoVisible = data.isCommissionFeeVisible,
                                commissionAmountLabel = data.commissionAmountLabel,
                                isLoading = data.isCommissionFeeLoading,
                                isThreeDSecureEnabled = data.is3DSelectionVisible
                            )
                        )
                    }
                    is ViewState.Error -> {
                        setInstallmentInfo(InstallmentInfo())
                        showErrorMessage(state.exception.message)
                    }
                    is ViewState.Idle -> Unit
                }
            }
        }
    }

    private fun setInstallmentInfo(info: InstallmentInfo?) {
        uiState.value = when (val state = uiState.value) {
            is CreditCardUiState.CardForm -> state.copy(installmentInfo = info).also { cardForm = it }
            is CreditCardUiState.SavedCards -> state.copy(installmentInfo = info)
            is CreditCardUiState.MasterpassLinkUser -> state.copy(installmentInfo = info)
            is CreditCardUiState.MasterpassNewUser -> state
        }
    }

    fun getInstallments(): List<CardInstallmentCountModel> = installmentInfo?.installments.orEmpty()

    fun onInstallmentSelected(item: CardInstallmentCountModel) {
        val info = installmentInfo ?: return
        setInstallmentInfo(
            info.copy(
                selectedInstallment = item,
                commissionAmountLabel = item.commissionAmountLabel,
                isCommissionInfoVisible = item.commissionAmountLabel != null
            )
        )
    }

    /** Every bank's instalment offer for the reservation's payment, on their own screen. */
    fun onAllInstallmentOptionsClicked() {
        val info = SsrFlowManager.getReservationInfo()
        val request = PaymentOperation(CurrencyHelper.selectedCurrency, info.paymentOperationType, info.pnrInfo?.pnrId, null)
        viewModelScope.launch {
            setLoading(true)
            val options = withContext(Dispatchers.IO) {
                runCatching {
                    RetrofitProvider.getApi(PaymentApi::class).getInstallmentOptionList(request).execute().body()?.installmentOptionList
                }.getOrNull()
            }
            setLoading(false)
            val instalments = options.orEmpty().filterNotNull().map { InstalmentOptions(it) }
            if (instalments.isEmpty()) {
                showErrorMessage(null)
            } else {
                navigationEventOwner.handleEvent(AllInstallmentOptionsActivity.createIntent(ArrayList(instalments)))
            }
        }
    }

    fun onEnterCardInfoSelected() {
        uiState.value = cardForm
    }

    /** Without Masterpass cards on the member's account the option offers to register one. */
    fun onSavedCardsSelected() {
        if (savedCardsEnabled.value == false) {
            return
        }
        uiState.value = if (masterpassCards.isEmpty()) {
            CreditCardUiState.MasterpassNewUser
        } else {
            CreditCardUiState.SavedCards(masterpassCards)
        }
    }

    fun onMasterpassCardSelected(card: MasterPassCardSelection) {
        masterpassCards.forEach { it.selected = it === card }
        selectedMasterpassCard = card
    }

    /** Registering or linking a card is done on Masterpass's card screen. */
    fun onMasterpassRegisterClicked() {
        viewModelScope.launch {
            navigationEventOwner.handleEvent(
                app.navigation5.ActivityNavigationEvent(
                    com.lorberix.mea.pegasus.ui.payment.masterpass.addcard.MasterpassAddCardActivity::class.java,
                    requestCode = REQUEST_CODE_MASTERPASS
                )
            )
        }
    }

    fun onMasterpassLinkClicked() {
        onMasterpassRegisterClicked()
    }

    fun setMasterpassDisabled(disableMasterpass: Boolean) {
        savedCardsEnabled.value = !disableMasterpass
        if (disableMasterpass) {
            onEnterCardInfoSelected()
        }
    }

    fun onCollapsed() {
        installmentInfo?.let { setInstallmentInfo(it.copy(isLoading = false)) }
    }

    fun onViewStarted() {
        if (installmentJob?.isActive != true && cardForm.cardNumber.length >= BIN_LENGTH && (installmentInfo == null || installmentInfo?.isLoading == true)) {
            requestedBinCode = null
            requestInstallments(cardForm.cardNumber)
        }
    }

    fun onViewStopped() {
        installmentJob?.cancel()
    }

    fun setLoading(loading: Boolean) {
        events.tryEmit(if (loading) CreditCardEvent.ShowProgress else CreditCardEvent.HideProgress)
    }

    fun showErrorMessage(message: String?) {
        events.tryEmit(CreditCardEvent.ShowError(message))
    }

    /** The form (or the chosen saved card) must be complete before the payment goes on. */
    fun validate(): Boolean = when (uiState.value) {
        is CreditCardUiState.CardForm -> {
            val number = cardForm.cardNumber
            val numberValid = number.isNotEmpty() && provider.ranges.any { number.length in it }
            if (!numberValid) {
                onCardNumberFocusChanged(false)
            }
            formValidator.validate() && numberValid
        }
        is CreditCardUiState.SavedCards -> selectedMasterpassCard != null
        else -> false
    }

    fun onPaymentRequested() {
        if (validate()) {
            events.tryEmit(CreditCardEvent.ProceedPayment)
        }
    }

    private val paymentType: PaymentType
        get() = if (uiState.value is CreditCardUiState.SavedCards) PaymentType.MASTERPASS else PaymentType.CREDIT_CARD

    fun getPaymentInfo(): PaymentInfo {
        val selected = installmentInfo?.selectedInstallment
        return PaymentInfo(
            paymentType,
            totalFare ?: uiModel?.totalFare ?: SsrFlowManager.getPriceInfo(),
            selected?.commissionFee,
            selected?.installmentCount?.count ?: 1
        )
    }

    fun getPaymentMethodRequest(campaignApplied: Boolean): PaymentMethodRequest {
        val cardOptionType = if (paymentType == PaymentType.MASTERPASS) "MP" else "CC"
        return PaymentMethodRequest(
            uiModel?.paymentOptions?.firstOrNull { it.type == cardOptionType },
            installmentInfo?.selectedInstallment?.installmentCount,
            installmentInfo?.isThreeDSecureEnabled ?: false,
            campaignApplied
        )
    }

    fun getCardDetails(): CardDetails =
        CardDetails(cardForm.cardNumber, cardForm.cardHolderName, cardForm.expireMonth, cardForm.expireYear, cardForm.cvv)

    /** A payment that needs 3-D Secure is finished on the bank's page; its order is kept for the result. */
    fun onPaymentRedirect(orderId: String, redirectRequest: String, giftCardId: String?) {
        redirectOrderId = orderId
        setLoading(false)
    }

    fun canHandleRequest(requestCode: Int): Boolean =
        requestCode == REQUEST_CODE_MASTERPASS || requestCode == REQUEST_CODE_THREE_D_SECURE

    fun handleActivityResult(event: ResultEvent, requestCode: Int) {
        val result = event as? ResultEvent.ActivityResultReceived ?: return
        when (requestCode) {
            REQUEST_CODE_THREE_D_SECURE -> if (result.resultCode == ResultCode.OK) {
                events.tryEmit(CreditCardEvent.ProceedPayment)
            } else {
                setLoading(false)
            }
            REQUEST_CODE_MASTERPASS -> if (result.resultCode == ResultCode.OK) {
                onSavedCardsSelected()
            }
        }
    }

    private fun providerImage(cardProvider: CardProvider): Int = when (cardProvider) {
        VisaCard -> R.drawable.ic_card_provider_visa
        MastercardCard -> R.drawable.ic_mastercard
        AmexCard -> R.drawable.ic_amex
        DiscoverCard, DiscoverCardProvider -> R.drawable.ic_discover
        JcbCard -> R.drawable.ic_jcb
        UnionPayCard -> R.drawable.ic_union
        else -> -1
    }

    companion object {
        private const val BIN_LENGTH = 6
        const val REQUEST_CODE_MASTERPASS = 65520
        const val REQUEST_CODE_THREE_D_SECURE = 65521
    }
}
