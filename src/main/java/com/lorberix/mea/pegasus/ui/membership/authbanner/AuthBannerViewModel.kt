/*
 * Runs an authorization banner that shows either login or one-time-code options for a reservation.
 * bindUiModel must run first: it stores the UI model and emits an initial banner state, and that
 * state depends on whether the session holds member settings. sendOtp sends the model's surname
 * and PNR number to the use case and copies every state it returns into _viewState, which feeds
 * the loading and error flows. On Success, the response is turned into an OTP screen event and
 * passed to navigationEventOwner; openLogin sends a membership login event the same way.
 */
package com.lorberix.mea.pegasus.ui.membership.authbanner

import app.analytics.events.EventActionSource
import androidx.lifecycle.viewModelScope
import banner.AuthBannerUIModel
import app.errors.DialogViewModel
import com.lorberix.mea.pegasus.ui.common.otp.OtpActivity
import com.lorberix.mea.pegasus.ui.membership.MembershipActivity
import com.renbefen.pegasus.R
import api.dto.SendOtpByPnrNoRequest
import api.dto.SendOtpByPnrNoResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.localization.LocalizedStrings
import app.login.di.LoginBannerType
import app.login.di.LoginModel
import app.membership2.AuthBannerType
import app.membership2.MembershipActivityConfig
import app.model3.ContactInfo2
import app.navigation5.ActivityNavigationEvent
import app.navigation5.NavigationEvent2
import otp.OtpFlowType
import otp.OtpModel
import otp.PnrRestrictedParameters
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair
import app.common.result.BooleanFlowProvider
import app.common.result.ViewState
import app.common.result.ViewStateProvider
import app.common.result.mergeStates
import app.session.SessionManager2
import app.otp.SendOtpByPnrNoUseCase

/**
 * ioDispatcher runs the OTP request collection, and mainDispatcher runs the initial banner-state
 * emission.
 */
class AuthBannerViewModel(
    private val sendOtpByPnrNoUseCase: SendOtpByPnrNoUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : DialogViewModel(), ViewStateProvider, BooleanFlowProvider {

    /**
     * bannerBackgroundColor, buildOtpInput and sendOtp read this, so calling any of them before
     * bindUiModel throws UninitializedPropertyAccessException.
     */
    lateinit var uiModel: AuthBannerUIModel

    /**
     * Starts as Idle and then holds only the latest state the OTP use case has produced.
     */
    private val _viewState = MutableStateFlow<ViewState<SendOtpByPnrNoResponse>>(ViewState.Idle)

    // True while the OTP request is loading
    override val booleanFlow = combine(listOf(_viewState)) { it.any { state -> state is ViewState.Loading } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)
    override val viewStateFlow: SharedFlow<ViewState.Error> = mergeStates(this, this, _viewState)

    /**
     * No replay is configured, so a state emitted while no collector is subscribed is not kept for
     * later collectors.
     */
    private val _bannerState = MutableSharedFlow<AuthBannerState>()
    private val bannerState = _bannerState.asSharedFlow()
    fun getBannerState() = bannerState

    /**
     * Only the optional reservation-detail type gets a white background; travel assistant and
     * undefined both use grey100.
     */
    fun bannerBackgroundColor(): Int = when (uiModel.authBannerType) {
        AuthBannerType.RESERVATION_DETAIL_OPTIONAL -> R.color.neutral_white
        AuthBannerType.TRAVEL_ASSISTANT,
        AuthBannerType.UNDEFINED,
        -> R.color.grey100
    }

    /**
     * The logged-in text takes one argument, the authorization-code text; the logged-out text
     * takes two, the login text followed by the authorization-code text.
     */
    fun description(isLoggedIn: Boolean): String = when (isLoggedIn) {
        true -> LocalizedStrings.getString(
            R.string.general_authBanner_privateInformation_text,
            LocalizedStrings.getString(R.string.general_authBanner_authorizationCode_text),
        )

        else -> LocalizedStrings.getString(
            R.string.general_authBanner_publicInformation_text,
            LocalizedStrings.getString(R.string.general_authBanner_publicInformation_login_text),
            LocalizedStrings.getString(R.string.general_authBanner_authorizationCode_text),
        )
    }

    /**
     * Opens membership login for a registered user, clearing back to the home page, with the
     * PNR-restricted banner type and event source; the request code is set on the returned event.
     */
    fun buildLoginNavigation(): ActivityNavigationEvent = MembershipActivity.launcher
        .createIntent(
            isRegistered = true,
            config = MembershipActivityConfig(
                popUntilHomePage = true,
                loginModel = LoginModel(
                    infoTextResId = R.string.torreNor_authBanner_loginAndSignUp_information_text,
                    infoTextBoldResId = null,
                    phoneNumberLabelResId = R.string.giftCard_loginAndSignUp_phoneNumber_label,
                    title = LocalizedStrings.getString(R.string.giftCard_loginAndSignUp_screen_title),
                    bannerType = LoginBannerType.PNR_RESTRICTED,
                ),
                eventActionSource = EventActionSource.PNR_RESTRICTED,
            ),
        )
        .also { it.requestCode = 65504 }

    // Timer text falls back to 2 minutes when the response has no timer
    private fun buildTimerTextModel(timer: Int?): ParametricLocalizedTextModel = ParametricLocalizedTextModel(
        mainTextId = R.string.general_authModal_authCodeExpirationInformation_text,
        mainTextStyle = R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
        parametricPairList = listOf(
            ParametricTextStylePair(
                derivedText = (timer ?: 2).toString(),
                textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase,
            ),
            ParametricTextStylePair(
                textId = R.string.general_authModal_authCodeExpirationTimeUnit_label,
                textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase,
            ),
        ),
    )

    /**
     * A null timer becomes 2 for both the countdown and the displayed text, so the two agree; for
     * example, a timer of 5 yields timeInMinutes 5 and the derived text "5". The pnrId and masked
     * contact details come from the response, while surname and pnrNo come from the bound UI
     * model.
     */
    private fun buildOtpInput(response: SendOtpByPnrNoResponse): ActivityNavigationEvent = OtpActivity
        .buildIntent(
            OtpModel(
                timeInMinutes = response.timer ?: 2,
                type = OtpFlowType.PNR_RESTRICTED,
                contactInfo = ContactInfo2(),
                timerInfoTextModel = buildTimerTextModel(timer = response.timer),
                inputFieldHint = R.string.bolPuan_membership_otpValidationPlaceholder_label,
                inputFieldMaxLength = 50,
                flowSpecificParameters = PnrRestrictedParameters(
                    pnrId = response.pnrId,
                    maskedEmail = response.email,
                    maskedPhoneNumber = response.phoneNumber,
                    surname = uiModel.surname,
                    pnrNo = uiModel.pnrNo,
                ),
                resendButtonDisableLimit = 60,
                enableAlphanumericInput = true,
            ),
        )

    /**
     * Launching on viewModelScope means the event is handled in that scope's own context, not the
     * I/O dispatcher the caller may be on, and it is cancelled with the view model.
     */
    fun emitNavigation(event: NavigationEvent2) {
        viewModelScope.launch { navigationEventOwner.handleEvent(event) }
    }

    /**
     * Called from inside the I/O collector in sendOtp once a Success state arrives.
     */
    fun handleOtpResponse(data: SendOtpByPnrNoResponse) {
        val otpInput = buildOtpInput(response = data)

        emitNavigation(otpInput)
    }

    fun bindUiModel(uiModel: AuthBannerUIModel) {
        this.uiModel = uiModel

        // Login status is read once at bind time, so a later login or logout does not change the
        // emitted state unless the model is bound again.
        val isLoggedIn = SessionManager2.instance.memberSettings != null
        viewModelScope.launch(mainDispatcher) {
            _bannerState.emit(
                AuthBannerState.InitPageState(
                    loginButtonVisibility = isLoggedIn.not(),
                    description = description(isLoggedIn),
                    bannerBackgroundColor = bannerBackgroundColor(),
                ),
            )
        }
    }

    fun openLogin() = emitNavigation(buildLoginNavigation())

    /**
     * Each call starts a separate collection, so calling twice runs two requests side by side and
     * both can navigate on success.
     */
    fun sendOtp() {
        val request = SendOtpByPnrNoRequest(
            surname = uiModel.surname,
            pnrNo = uiModel.pnrNo,
        )
        // Every state from the use case is written to _viewState, so Loading drives booleanFlow;
        // navigation happens only on Success.
        viewModelScope.launch(ioDispatcher) {
            // collectLatest cancels unfinished handling of an earlier value when a newer one
            // arrives, but the state assignment does not suspend, so every value still reaches
            // _viewState.
            sendOtpByPnrNoUseCase.execute(requestModel = request).collectLatest {
                _viewState.value = it
                if (it is ViewState.Success) {
                    handleOtpResponse(data = it.data)
                }
            }
        }
    }
}
