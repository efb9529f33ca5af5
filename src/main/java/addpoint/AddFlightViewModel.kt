/*
 * Drives a screen where a member adds a past flight by PNR or e-ticket number. The two text fields
 * and a PNR/e-ticket toggle feed one UI state, which also carries whether Continue is enabled.
 * Submitting runs a chain: loadOtpRequirement checks whether OTP is needed, then StatusCollector
 * calls either submitDalnoZo, which sends a code and opens the OTP screen, or observeAddFlight. A
 * successful OTP result in onActivityResult also calls observeAddFlight, and its success navigates
 * to the result screen. The three request states are merged into one error stream and one loading
 * flag.
 */
package addpoint

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import animation.requireNotNullOrThrow
import api.dto.AddMemberFlightOtpCheckResponse
import api.dto.AddMemberFlightRequest
import api.dto.AddMemberFlightResponse
import api.dto.SendOtpByPnrNoRequest
import api.dto.SendOtpByPnrNoResponse
import app.addpoint.result.AddPointResultModel
import app.common.result.BooleanFlowProvider
import app.common.result.ViewState
import app.common.result.ViewStateProvider
import app.common.result.mergeStates
import app.errors.DialogViewModel
import app.localization.getString
import app.model3.ContactInfo2
import app.model3.RetroFlight
import app.pnr.usecase.AddMemberFlightUseCase
import app.pnr.usecase.CheckOtpRequirementUseCase
import app.session.SessionManager2
import app.textfield.TextFieldState
import app.util4.isTrue
import com.lorberix.mea.pegasus.api.model.OtpActionEnum
import com.lorberix.mea.pegasus.core.exception.SavedStateHandleException
import com.lorberix.mea.pegasus.ui.common.otp.OtpActivity
import com.lorberix.mea.pegasus.ui.membership.pointadd.result.AddPointResultFragment
import com.renbefen.pegasus.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import otp.AddFlightParameters
import otp.OtpFlowType
import otp.OtpModel
import otp.OtpResultStatus
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair
import app.otp.SendOtpByPnrNoUseCase
import validation.ValidationRules

class AddFlightViewModel(
    savedStateHandle: SavedStateHandle,
    private val addMemberFlightUseCase: AddMemberFlightUseCase,
    private val sendOtpByPnrNoUseCase: SendOtpByPnrNoUseCase,
    private val checkOtpRequirementForAddFlightUseCase: CheckOtpRequirementUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : DialogViewModel(), ViewStateProvider, BooleanFlowProvider {

    val pnrInput = TextFieldState(ValidationRules.pnrRules)
    val eTicketInput = TextFieldState(ValidationRules.eTicketRules)

    /**
     * Starts in PNR mode, so pnrNumber is set and eTicketNumber is null until
     * setTicketSelected(false) is called.
     */
    private val uiStateMutable: MutableStateFlow<AddPointUiState> = MutableStateFlow(
        AddPointUiState(
            isPnrSelected = true
        )
    )
    val uiStateFlow: StateFlow<AddPointUiState> = uiStateMutable.asStateFlow()

    /**
     * If the lookup result is null, -1 is passed on to the result screen's navigation.
     */
    private val navigationTriggerSource: Int = savedStateHandle.get<Int>("keyNavigationTriggerSource")
        .requireNotNullOrThrow(SavedStateHandleException()) ?: -1

    // Taken from the member profile of the current session; empty when there is none
    private val countryCode: String by lazy {
        // resolveCountryCode returns the member's surname. Because the value is lazy, it is read
        // from SessionManager2 once, on first use, and later session changes are not seen.
        resolveCountryCode()
    }

    /**
     * These three states each hold one request: the flight add, the OTP send and the OTP
     * requirement check. Collectors write to them, and both loadingState and combinedState read
     * them.
     */
    private val addFlightResultState = MutableStateFlow<ViewState<AddMemberFlightResponse>>(ViewState.Idle)
    private val secondResultState = MutableStateFlow<ViewState<SendOtpByPnrNoResponse>>(ViewState.Idle)
    private val statusState = MutableStateFlow<ViewState<AddMemberFlightOtpCheckResponse>>(ViewState.Idle)

    /**
     * The view model is passed twice along with the three request states, and the resulting error
     * stream is exposed as viewStateFlow.
     */
    private val combinedState: SharedFlow<ViewState.Error> = mergeStates(
        this,
        this,
        addFlightResultState,
        secondResultState,
        statusState
    )

    override val viewStateFlow: SharedFlow<ViewState.Error>
        get() = combinedState

    // True while any of the requests is loading
    private val loadingState: StateFlow<Boolean> = combine(
        *arrayOf<Flow<ViewState<*>>>(
            addFlightResultState,
            secondResultState,
            statusState
        )
    ) { states ->
        states.any { it is ViewState.Loading }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = false
    )

    override val booleanFlow: StateFlow<Boolean>
        get() = loadingState

    /**
     * Any text change in either field re-checks the Continue button, so the button follows typing.
     * setTicketSelected covers changes of mode.
     */
    init {
        pnrInput
            .text
            .onEach { updateSubmitEnabledState() }
            .launchIn(viewModelScope)

        eTicketInput
            .text
            .onEach { updateSubmitEnabledState() }
            .launchIn(viewModelScope)
    }

    /**
     * Null when e-ticket mode is active, so requests carry only the number of the active mode.
     */
    val pnrNumber: String?
        get() = pnrInput.text.value.takeIf {
            isPnrSelected()
        }

    val eTicketNumber: String?
        get() = eTicketInput.text.value.takeIf {
            isETicketSelected()
        }

    fun isPnrSelected(): Boolean {
        return uiStateFlow.value.isPnrSelected.isTrue()
    }

    fun isETicketSelected(): Boolean {
        // Reads the negation of isPnrSelected, so the two modes exclude each other.
        return uiStateFlow.value.isPnrSelected?.not().isTrue()
    }

    private fun resolveCountryCode(): String {
        return SessionManager2.memberProfile
            ?.member
            ?.surname
            .orEmpty()
    }

    /**
     * The timer becomes the bold number in the expiry text. For example, a null timer gives "2"
     * and a timer of 5 gives "5". The same default of 2 is used for timeInMinutes in
     * showOtpScreen.
     */
    private fun expirationMessage(timer: Int?): ParametricLocalizedTextModel {
        val safeTimer = (timer ?: 2).toString()
        return ParametricLocalizedTextModel(
            mainTextId = R.string.general_authModal_authCodeExpirationInformation_text,
            mainTextStyle = R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
            parametricPairList = listOf(
                ParametricTextStylePair(
                    derivedText = safeTimer,
                    textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
                ),
                ParametricTextStylePair(
                    textId = R.string.general_authModal_authCodeExpirationTimeUnit_label,
                    textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
                )
            )
        )
    }

    private fun observeAddFlight() {
        // Runs on ioDispatcher. ResponseCollector switches to mainDispatcher before it touches
        // state or navigates.
        viewModelScope.launch(ioDispatcher) {
            addMemberFlightUseCase.execute(
                AddMemberFlightRequest(
                    eTicketNo = eTicketNumber,
                    pnrNo = pnrNumber
                )
            ).collect(
                ResponseCollector(this@AddFlightViewModel)
            )
        }
    }

    private fun showOtpScreen(response: SendOtpByPnrNoResponse) {
        // Navigation is launched on mainDispatcher because submitDalnoZo calls this from a
        // collector running on ioDispatcher.
        viewModelScope.launch(mainDispatcher) {
            navigationEventOwner.handleEvent(
                OtpActivity.buildIntent(
                    OtpModel(
                        timeInMinutes = response.timer ?: 2,
                        type = OtpFlowType.ADD_FLIGHT,
                        contactInfo = ContactInfo2(),
                        inputFieldHint = R.string.bolPuan_membership_otpValidationPlaceholder_label,
                        inputFieldMaxLength = 50,
                        flowSpecificParameters = AddFlightParameters(
                            pnrId = response.pnrId,
                            eTicketNumber = eTicketNumber,
                            maskedEmail = response.email,
                            maskedPhoneNumber = response.phoneNumber,
                            surname = countryCode,
                            pnrNo = pnrNumber
                        ),
                        resendButtonDisableLimit = 60,
                        enableAlphanumericInput = true,
                        timerInfoTextModel = expirationMessage(response.timer)
                    )
                )
            )
        }
    }

    /**
     * The title uses the raw field text of the active mode, not the nullable getters.
     */
    private suspend fun onAddFlightResponse(response: AddMemberFlightResponse) {
        val resultText = if (isPnrSelected()) {
            getString(
                R.string.pegasusPlus_membership_addFlight_resultPnr_label,
                pnrInput.text.value
            )
        } else {
            getString(
                R.string.pegasusPlus_membership_addFlight_resultEticket_label,
                eTicketInput.text.value
            )
        }

        val model = AddPointResultModel(
            title = resultText,
            results = response.memberRetroFlightList
                ?.map {
                    RetroFlight(it)
                }
                .orEmpty()
        )

        navigationEventOwner.handleEvent(
            AddPointResultFragment.createNavigation(
                model,
                navigationTriggerSource
            )
        )
    }

    /**
     * Passing true selects PNR mode and false selects e-ticket mode. Enablement is recomputed at
     * once, because only the active field's validity counts.
     */
    fun setTicketSelected(selected: Boolean) {
        uiStateMutable.update {
            it.copy(
                isPnrSelected = selected
            )
        }
        updateSubmitEnabledState()
    }

    private fun updateSubmitEnabledState() {
        // A field blocks Continue only when its mode is active, it has a validator and it is
        // invalid. For example, in PNR mode with an invalid PNR, pnrValid is false. eTicketValid
        // stays true because e-ticket is not selected, so Continue is disabled. A field without a
        // validator never blocks.
        val pnrValid = !(isPnrSelected() && pnrInput.hasValidator && !pnrInput.isValid)
        val eTicketValid = !(isETicketSelected() && eTicketInput.hasValidator && !eTicketInput.isValid)

        uiStateMutable.update {
            it.copy(
                isContinueEnabled = pnrValid && eTicketValid
            )
        }
    }

    /**
     * Entry point of the submit chain. If OTP is required, submitDalnoZo sends the code, the
     * OTP screen opens, and a successful result there calls observeAddFlight. Otherwise the flight
     * is added directly.
     */
    fun loadOtpRequirement() {
        viewModelScope.launch(ioDispatcher) {
            // The inactive number is sent as an empty string here, while the OTP send and
            // add-flight requests pass null for it.
            checkOtpRequirementForAddFlightUseCase.execute(
                surname = countryCode,
                pnrNo = pnrNumber.orEmpty(),
                eTicketNo = eTicketNumber.orEmpty()
            ).collect(StatusCollector(this@AddFlightViewModel))
        }
    }

    /**
     * The fields go in positionally: surname, PNR, e-ticket, a null fourth argument and the
     * RETRO_CLAIM action.
     */
    fun submitDalnoZo() {
        val request = SendOtpByPnrNoRequest(
            countryCode,
            pnrNumber,
            eTicketNumber,
            null,
            OtpActionEnum.RETRO_CLAIM
        )

        viewModelScope.launch(ioDispatcher) {
            // collectLatest cancels the handling of an earlier emission when a newer one arrives.
            // Every emission is stored first, so loading and error flows see it. Only Success
            // opens the OTP screen.
            sendOtpByPnrNoUseCase.execute(request).collectLatest { response ->
                secondResultState.value = response
                if (response is ViewState.Success) {
                    showOtpScreen(response.data)
                }
            }
        }
    }

    override fun onActivityResult(result: g.a_2, requestCode: Int) {
        // Request code of the OTP screen
        if (requestCode == 65501) {
            // Any value other than RESULT_OK ends handling without adding the flight or changing
            // any state.
            if (result.b() != Activity.RESULT_OK) {
                return
            }

            result.a()?.let {
                val outputData = OtpActivity.parseResult(it)
                val flowType = outputData.first
                val resultStatus = outputData.second

                // The flight is added only when the OTP screen reports its ADD_FLIGHT flow with a
                // success result. Other flow types or statuses are ignored.
                if (flowType == OtpFlowType.ADD_FLIGHT && resultStatus is OtpResultStatus.SuccessResult) {
                    observeAddFlight()
                }
            }
        } else {
            super.onActivityResult(result, requestCode)
        }
    }

    /**
     * Takes each state of the add-flight request and stores it on the main dispatcher. On success
     * it builds and navigates to the result screen.
     */
    class ResponseCollector(
        private val viewModel: AddFlightViewModel
    ) : FlowCollector<ViewState<AddMemberFlightResponse>> {
        override suspend fun emit(value: ViewState<AddMemberFlightResponse>) {
            emitResponseState(value)
        }

        private suspend fun emitResponseState(state: ViewState<AddMemberFlightResponse>) {
            // The state write and the suspend call onAddFlightResponse both run on mainDispatcher.
            // This keeps uiState and navigation off the IO thread that the use case emits on.
            withContext(viewModel.mainDispatcher) {
                viewModel.addFlightResultState.value = state
                if (state is ViewState.Success) {
                    viewModel.onAddFlightResponse(state.data)
                }
            }
        }
    }

    /**
     * Handles the OTP requirement check and chooses the next step of the submit chain. It runs on
     * the main dispatcher.
     */
    class StatusCollector(
        private val viewModel: AddFlightViewModel
    ) : FlowCollector<ViewState<AddMemberFlightOtpCheckResponse>> {
        override suspend fun emit(value: ViewState<AddMemberFlightOtpCheckResponse>) {
            emitStatusState(value)
        }

        private suspend fun emitStatusState(state: ViewState<AddMemberFlightOtpCheckResponse>) {
            withContext(viewModel.mainDispatcher) {
                viewModel.statusState.value = state

                if (state is ViewState.Success) {
                    // If otpRequired is true, a code is sent and the flight is added only after
                    // OTP succeeds. If it is false, the flight is added at once. Loading and error
                    // states trigger neither branch.
                    if (state.data.otpRequired) {
                        viewModel.submitDalnoZo()
                    } else {
                        viewModel.observeAddFlight()
                    }
                }
            }
        }
    }

}
