/*
 * Drives the account-settings flow for changing a member's full name, email or phone number, where
 * each change is checked by the server and confirmed by one-time codes. An edit result arrives
 * through onActivityResultReceived, is routed by its dialog tag to an update method, and that
 * method sends a check request tagged with a request tag. Event-bus subscribers route each tagged
 * response to the OTP request, the OTP screen or the final save. The OTP screen's result returns
 * through onActivityResultReceived and either opens a second OTP step or writes the new value into
 * the SessionManager2 profile. Shared state is the session profile, the values the view keeps, and
 * the errorShown flag.
 */
package membership.profile.update

import insider.InsiderAnalyticsRepository
import android.content.Intent
import animation.enqueueWithTag
import app.base.dialog.BaseDialogPresenter
import app.cards.ImageUIModel as ImageUiModel
import app.cards.TextUIModel
import app.connect.AppConnectManager
import app.core.DialogListener
import app.flow.ui.FlowActionButtonUIModel
import app.flow.ui.FlowCompletionUIModel
import app.flow2.RememberMePrefs
import app.flow2.TimeUtils
import app.localization.LocalizedStrings
import app.model3.ContactInfo2
import app.model3.PGSMemberEmail
import app.model3.PgsMemberProfile
import app.model3.PhoneNumber
import app.model3.VerificationBlockDetails
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import app.network3.TypedTag
import app.session.SessionManager2
import app.util4.isTrue
import app.util4.orZero
import api.dto.LoginResponse2
import api.dto.SendMemberOtpRequest
import api.dto.SendMemberOtpResponse
import api.dto.UpdateBasicMemberProfileCheckResponse
import api.dto.UpdateBasicMemberProfileRequest
import api.dto.UpdateMemberContactNumberRequest
import api.dto.UpdateMemberEmailRequest
import api.dto.UpdateMemberInfoCheckResponse
import api.dto.VerificationDetails
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.api.OTPApi
import com.lorberix.mea.pegasus.api.model.VerificationNextStepEnum
import com.lorberix.mea.pegasus.ui.common.flowcompletion.FlowCompletionActivity
import com.lorberix.mea.pegasus.ui.common.otp.OtpActivity
import com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.membership.membershipeditname.MembershipInfoEditFragment
import com.renbefen.pegasus.R
import country.CountryManager
import org.greenrobot.eventbus.Subscribe
import membership.MembershipEditInfoResult
import otp.BlockReasonMessageFactory
import otp.OtpFlowType
import otp.OtpFlowType.ACCOUNT_SETTINGS_FOREIGN_PHONE_NUMBER_STEP_2
import otp.OtpFlowType.ACCOUNT_SETTINGS_FOREIGN_PHONE_NUMBER_STEP_2_DIRECTLY_NAVIGATED
import otp.OtpFlowType.ACCOUNT_SETTINGS_FULL_NAME
import otp.OtpFlowType.ACCOUNT_SETTINGS_MAIL_STEP_1
import otp.OtpFlowType.ACCOUNT_SETTINGS_MAIL_STEP_2
import otp.OtpFlowType.ACCOUNT_SETTINGS_MAIL_STEP_2_DIRECTLY_NAVIGATED
import otp.OtpFlowType.ACCOUNT_SETTINGS_SMS_STEP_1
import otp.OtpFlowType.ACCOUNT_SETTINGS_SMS_STEP_2
import otp.OtpFlowType.ACCOUNT_SETTINGS_SMS_STEP_2_DIRECTLY_NAVIGATED
import otp.OtpModel
import otp.OtpResultStatus
import otp.OtpResultStatus.ErrorResult
import otp.OtpResultStatus.SuccessResult
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair
import app.model3.PassengerGender

/**
 * Presenter for the profile edit screen; it talks to the view, the session singleton and the
 * network layer, and reports successful updates to the Insider analytics repository.
 */
class MemberProfileUpdatePresenter constructor(
        private val insiderAnalyticsRepository: InsiderAnalyticsRepository
) : BaseDialogPresenter<MemberProfileView>(), DialogListener {

    /**
     * Set on the first non-ignorable network error so that showErrorView runs only once per
     * presenter instance; it is never reset.
     */
    private var errorShown = false

    fun navigateToInfoScreen() {
        view.showEmailEditDialog()
    }

    fun showPersonalInfoLoading() {
        view.showNameEditDialog()
    }

    fun showOtpCancelled() {
        view.showPhoneEditDialog()
    }

    /**
     * Runs the base loading helper under the authorization-status tag and hides the content
     * container; hideLoading shows the container again once loading ends.
     */
    fun checkAuthorizationStatus() {
        runWithLoading(TAG_MEMBERSHIP_DETAILS_CHECK_AUTHORIZATION_STATUS) {
            view.setContainerVisible(false)
        }
    }

    /**
     * Shows a success dialog tagged with TAG, then the passenger info; onDialogButtonClick closes
     * the screen when that dialog is answered.
     */
    fun showEditSuccess(uiModel: MemberProfileUiModel) {
        view.apply {
            showInfoDialog(
                title = LocalizedStrings.getString(R.string.pegasusPlus_membership_accountSettings_personalInformation_separate_edit_success_label),
                tag = TAG
            )
            showPassengerInfo(uiModel)
        }
    }

    /**
     * Single event-bus entry point for tagged responses; the tag is the request tag passed to
     * enqueueWithTag, so one response type can be told apart by the request that caused it. A
     * missing or non-String tag becomes an empty string, which matches no branch downstream.
     * Payload types other than the three checked here are ignored.
     */
    @Subscribe
    @Suppress("UNCHECKED_CAST")
    fun onPGSResponse(pgsResponse: TypedTag<*>) {
        val tag = pgsResponse.tag as? String
                ?: ""
        val data = pgsResponse.type
        if (data is LoginResponse2) {
            // The unchecked cast is backed by the is-check on the payload just above.
            onResponseSecurityLogin(pgsResponse as TypedTag<LoginResponse2>)
        }else if (data is SendMemberOtpResponse) {
            handleVerificationResponse(data, tag)
        } else if (data is UpdateMemberInfoCheckResponse) {
            handleOtpCheckResponse(data, tag)
        }
    }

    /**
     * Handles the name check sent by updateName: VALIDATED saves at once, OTP_REQUIRED asks for a
     * code with the full-name tag so the reply reaches showFullNameOtp; other steps only end the
     * loading state.
     */
    @Subscribe
    fun onUpdateBasicMemberProfileCheckResponse(response: UpdateBasicMemberProfileCheckResponse) {
        loadingScreenDisplayer.dismiss()
        when (response.nextStep) {
            VerificationNextStepEnum.VALIDATED -> onProfileUpdated()
            VerificationNextStepEnum.OTP_REQUIRED -> sendOtpCode(TAG_REQUEST_UPDATE_MEMBER_FULL_NAME)
            else -> {
            }
        }
    }


    /**
     * Handles the reply to sendOtpCode. For VERIFICATION the request tag chooses the first OTP
     * step: phone change, email change or full name. If verificationDetails, or the timer for
     * phone and email, is null, nothing opens. An unknown tag is a no-op.
     */
    private fun handleVerificationResponse(
            response: SendMemberOtpResponse,
            tag: String
    ) {
        loadingScreenDisplayer.dismiss()
        when (response.nextStep) {
            VerificationNextStepEnum.VERIFICATION -> {
                response.verificationDetails?.let { verificationDetails ->
                    when (tag) {
                        TAG_REQUEST_UPDATE_PHONE_NUMBER ->
                            verificationDetails.timer?.let { showSmsOtp(durationInMinutes = it) }
                        TAG_REQUEST_UPDATE_MEMBER_FULL_NAME -> showFullNameOtp(
                                verificationDetails = verificationDetails
                        )
                        TAG_REQUEST_UPDATE_MEMBER_EMAIL ->
                            verificationDetails.timer?.let { showEmailOtp(durationInMinutes = it) }
                    }
                }
            }
            // A blocked member sees the error modal built from the server's block details.
            VerificationNextStepEnum.BLOCK ->
                showOtpErrorModal(
                        VerificationBlockDetails(
                                verificationBlockDetails = response.blockDetails
                        )
                )
            VerificationNextStepEnum.VALIDATED,
            VerificationNextStepEnum.OTP_REQUIRED,
            VerificationNextStepEnum.ACTIVATION,
            null, -> {
            }
        }
    }

    /**
     * Builds the full-screen warning shown when OTP is blocked or fails; the first message is
     * chosen by BlockReasonMessageFactory between the invalid-code and send-limit texts. The
     * remaining time string is parsed with ':' as separator, and a null value is passed as an
     * empty string. The model is sent to the view as a FlowCompletionActivity navigation event.
     */
    private fun showOtpErrorModal(blockDetails: VerificationBlockDetails) {
        FlowCompletionUIModel(
                image = ImageUiModel(resId = R.drawable.v2_ic_detailed_x_large_warning),
                screenTitle = TextUIModel(resId = R.string.pegasusPlus_personalInfoUpdate_otpVerificationErrorModal_screen_title),
                title = TextUIModel(resId = R.string.pegasusPlus_personalInfoUpdate_otpVerificationErrorModal_title),
                firstMessage = TextUIModel(
                        localizedTextModel = BlockReasonMessageFactory().createBlockReasonMessage(
                                blockDetails = blockDetails,
                                reasonInvalidCodeResId = R.string.pegasusPlus_personalInfoUpdate_otpVerificationErrorModal_invalidCode_informationText,
                                reasonLimitReachedResId = R.string.pegasusPlus_personalInfoUpdate_otpVerificationErrorModal_sendCodeLimitReached_informationText
                        )
                ),
                secondMessage = TextUIModel(resId = R.string.pegasusPlus_personalInfoUpdate_otpVerificationErrorModal_retryTransfer_informationText),
                primaryActionButtonDetails = FlowActionButtonUIModel(
                        text = LocalizedStrings.getString(R.string.pegasusPlus_personalInfoUpdate_otpVerificationErrorModal_returnToPersonalInfo_button)
                ),
                remainingTimeInSeconds = TimeUtils.parseHoursMinutesToSeconds(
                        blockDetails.remainingTime.orEmpty(), ":"
                ),

                ).let { view.onNavigationEvent(FlowCompletionActivity.createNavigationEvent(it)) }
    }

    /**
     * Handles the email and phone check requests. OTP_REQUIRED requests a code under the same tag,
     * so the SendMemberOtpResponse comes back through handleVerificationResponse; ACTIVATION skips
     * the first step and opens the second one directly.
     */
    private fun handleOtpCheckResponse(response: UpdateMemberInfoCheckResponse, tag: String) {
        loadingScreenDisplayer.dismiss()
        when (response.nextStep) {
            VerificationNextStepEnum.OTP_REQUIRED -> sendOtpCode(tag)
            VerificationNextStepEnum.ACTIVATION -> handleEmailOrPhoneResponse(
                    response = response,
                    tag = tag
            )
            VerificationNextStepEnum.VALIDATED,
            VerificationNextStepEnum.VERIFICATION,
            VerificationNextStepEnum.BLOCK,
            null, -> {
            }
        }
    }

    /**
     * Final step of a name change, reached from a VALIDATED check or a successful full-name OTP.
     * The name and surname are read back from the view, written into the session profile, and sent
     * to AppConnectManager with the stored phone number as customer id.
     */
    private fun onProfileUpdated() {
        with(SessionManager2.instance) {
            updateMemberProfile {
                member?.name = view.getName()
                member?.surname = view.getSurname()
            }
            AppConnectManager.identifyUserWithAttributes(
                updatedName = view.getName(),
                updatedSurname = view.getSurname(),
                customerId = memberProfile?.contactNumber?.fullPhoneNumber
            )
        }
        insiderAnalyticsRepository.trackProfileUpdated()
        view.onNameSaved()
    }

    /**
     * Runs after the second phone OTP step succeeds; the number entered earlier and kept by the
     * view is stored in the remember-me prefs and the session contact number.
     */
    private fun onPhoneOtpSuccess() {
        val phoneNumber = view.getPhoneNumber()
        RememberMePrefs.updateSavedPhoneNumber(
                phoneNumber = phoneNumber
        )
        SessionManager2.instance.updateMemberProfile {
            contactNumber?.phone = phoneNumber
        }
        insiderAnalyticsRepository.trackPhoneOtpSuccess()
        view.onPhoneNumberUpdated()
    }

    /**
     * Shared by the email and phone second steps; isEmailFlow picks which value is saved. A null
     * status means the OTP screen returned no outcome and nothing happens; an error without block
     * details is also ignored.
     */
    private fun handleEmailOtpResult(
            otpResultStatus: OtpResultStatus?,
            isEmailFlow: Boolean
    ) {
        val result = otpResultStatus ?: return
        when (result) {
            is SuccessResult -> {
                if (isEmailFlow) onEmailOtpSuccess()
                else onPhoneOtpSuccess()
            }
            is ErrorResult -> result.blockDetails?.let { showOtpErrorModal(it) }
        }
    }

    /**
     * Opens the second email step, which sends the code to the new address the view kept in
     * saveEmail. directlyNavigated is true when the server answered ACTIVATION and the first step
     * was skipped. Input length and resend settings are not set here, so OtpModel's defaults
     * apply.
     */
    private fun showEmailOtpStep(durationInMinutes: Int, directlyNavigated: Boolean) {
        val email = view.getEmail()?.getEmail().orEmpty()
        OtpModel(
                timeInMinutes = durationInMinutes,
                type = if (directlyNavigated)
                    OtpFlowType.ACCOUNT_SETTINGS_MAIL_STEP_2_DIRECTLY_NAVIGATED
                else OtpFlowType.ACCOUNT_SETTINGS_MAIL_STEP_2,
                contactInfo = ContactInfo2(
                        email = email
                ),
                memberId = SessionManager2.instance.getMemberSettings()?.memberId
        ).also(::navigateToOtp)
    }

    /**
     * First step of a phone change: the code goes to the member's stored email, read from the
     * session through buildFlowState, not to the new number. The code input is fixed to six
     * characters, and the timer text shows the server's duration.
     */
    private fun showSmsOtp(durationInMinutes: Int) {
        OtpModel(
                type = ACCOUNT_SETTINGS_SMS_STEP_1,
                timeInMinutes = durationInMinutes,
                contactInfo = ContactInfo2(
                        email = buildFlowState().email?.getEmail()
                ),
                timerInfoTextModel = createOtpTimerText(durationInMinutes),
                inputFieldHint = R.string.pegasusPlus_calneZo_otpVerificationModal_otpInputField_placeholder,
                inputFieldMaxLength = 6,
                inputFieldMinLength = 6,
                resendButtonDisableLimit = 60,
                memberId = SessionManager2.instance.getMemberSettings()?.memberId
        ).also(::navigateToOtp)
    }

    /**
     * First step of an email change, the mirror of showSmsOtp: the code goes to the member's
     * stored phone number, read from the session.
     */
    private fun showEmailOtp(durationInMinutes: Int) {
        OtpModel(
                type = ACCOUNT_SETTINGS_MAIL_STEP_1,
                timeInMinutes = durationInMinutes,
                contactInfo = ContactInfo2(
                        phoneNumber = buildFlowState().phoneNumber
                ),
                timerInfoTextModel = createOtpTimerText(durationInMinutes),
                inputFieldHint = R.string.pegasusPlus_calneZo_otpVerificationModal_otpInputField_placeholder,
                inputFieldMaxLength = 6,
                inputFieldMinLength = 6,
                resendButtonDisableLimit = 60,
                memberId = SessionManager2.instance.getMemberSettings()?.memberId
        ).also(::navigateToOtp)
    }

    /**
     * Opens the second phone step, which sends the code to the new number. The flow type depends
     * on whether the number's country is valid and on whether the first step was skipped; for
     * example, a number with a valid country reached from ACTIVATION gives
     * SMS_STEP_2_DIRECTLY_NAVIGATED. The four conditions cover every combination, so the else
     * branch is never reached.
     */
    private fun showSmsOtpStep(durationInMinutes: Int, directlyNavigated: Boolean) {
        val currentPhoneNumber = view.getPhoneNumber()
        val isCountryCodeValid = currentPhoneNumber?.isValidCountry.isTrue()
        val type = when {
            isCountryCodeValid && !directlyNavigated -> ACCOUNT_SETTINGS_SMS_STEP_2
            isCountryCodeValid && directlyNavigated -> ACCOUNT_SETTINGS_SMS_STEP_2_DIRECTLY_NAVIGATED
            !isCountryCodeValid && !directlyNavigated -> ACCOUNT_SETTINGS_FOREIGN_PHONE_NUMBER_STEP_2
            !isCountryCodeValid && directlyNavigated -> ACCOUNT_SETTINGS_FOREIGN_PHONE_NUMBER_STEP_2_DIRECTLY_NAVIGATED
            else -> throw IllegalStateException("Illegal state!")
        }
        OtpModel(
                timeInMinutes = durationInMinutes,
                type = type,
                contactInfo = ContactInfo2(
                        phoneNumber = currentPhoneNumber
                ),
                memberId = SessionManager2.instance.getMemberSettings()?.memberId
        ).also(::navigateToOtp)
    }

    /**
     * The full-name OTP lists both the email and the phone sent by the server as contacts; a null
     * phone becomes an empty PhoneNumber, and a null timer opens nothing.
     */
    private fun showFullNameOtp(verificationDetails: VerificationDetails) {
        verificationDetails.timer?.let {
            OtpModel(
                    type = ACCOUNT_SETTINGS_FULL_NAME,
                    timeInMinutes = it,
                    contactInfo = ContactInfo2(
                            email = verificationDetails.ffMemberEmail,
                            phoneNumber = PhoneNumber(phoneNumber = verificationDetails.ffMemberPhone.orEmpty())
                    ),
                    timerInfoTextModel = createOtpTimerText(it),
                    inputFieldMaxLength = 6,
                    inputFieldMinLength = 6,
                    inputFieldHint = R.string.pegasusPlus_calneZo_otpVerificationModal_otpInputField_placeholder,
                    resendButtonDisableLimit = 60,
                    memberId = SessionManager2.instance.getMemberSettings()?.memberId
            ).also(::navigateToOtp)
        }
    }

    /**
     * Builds the expiry line as a main text with two bold parameters: the duration as digits and
     * the time-unit label. A timer of 3 gives the parameter "3" followed by the unit label.
     */
    private fun createOtpTimerText(timer: Int): ParametricLocalizedTextModel {
        return ParametricLocalizedTextModel(
                mainTextStyle = R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
                mainTextId = R.string.pegasusPlus_personalInfoUpdate_otpVerificationModal_expiration_informationText,
                parametricPairList = listOf(
                        ParametricTextStylePair(
                                derivedText = timer.toString(),
                                textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
                        ),
                        ParametricTextStylePair(
                                textId = R.string.pegasusPlus_calneZo_otpVerificationModal_expirationTimeUnit_label,
                                textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
                        )
                )
        )
    }

    /**
     * Every OTP screen is opened with REQUEST_CODE_OTP_ACTIVITY, so each result comes back through
     * that branch of onActivityResultReceived.
     */
    private fun navigateToOtp(
            otpModel: OtpModel
    ) {
        view.onNavigationEvent(
                OtpActivity.buildIntent(otpModel)
                        .apply { requestCode = REQUEST_CODE_OTP_ACTIVITY }
        )
    }

    /**
     * Runs after the second email step succeeds and stores in the session the email object the
     * view kept during updateEmail.
     */
    private fun onEmailOtpSuccess() {
        val memberEmail = view.getEmail()
        SessionManager2.instance.updateMemberProfile {
            email = memberEmail
        }
        insiderAnalyticsRepository.trackEmailOtpSuccess()
        view.onEmailSaved()
    }

    /**
     * After the base class ends loading, the content is shown again and any error view is hidden.
     */
    override fun hideLoading() {
        super.hideLoading()
        view?.setContainerVisible(true)
        view?.setErrorVisible(false)
    }

    /**
     * Ignorable errors stop after the base handling. Other errors open the error view only the
     * first time, but mark it visible on every error, so a later hideLoading can hide it again.
     */
    override fun onNetworkErrorReceived(error: ServiceError2) {
        super.onNetworkErrorReceived(error)
        if (!isIgnorableError(error)) {
            if (!errorShown) {
                view?.showErrorView()
                errorShown = true
            }
            view?.setErrorVisible(true)
        }
    }

    /**
     * The base class handles the click first; only when it does not, a button on the success
     * dialog tagged TAG closes the screen.
     */
    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        return if (super.onDialogButtonClick(dialogTag, buttonTag)) {
            true
        } else if (dialogTag == TAG) {
            view.navigateBack()
            true
        } else {
            false
        }
    }

    /**
     * Results without data are dropped, so a cancelled edit or OTP screen that returns no Intent
     * does nothing.
     */
    override fun onActivityResultReceived(
            requestCode: Int,
            resultCode: String,
            data: Intent?
    ) {
        if (data == null) return
        when (requestCode) {
            EDIT_REQUEST_CODE -> {
                MembershipInfoEditFragment.parseUiModel(data)?.let(::handleEditResult)
            }
            REQUEST_CODE_OTP_ACTIVITY -> {
                handleOtpActivityResult(data)
                // After any OTP screen result the authorization status is checked again, which
                // hides the container until loading ends.
                checkAuthorizationStatus()
            }

            REQUEST_CODE_EMAIL_OTP_ACTIVITY -> handleOtpActivityResult(data)
        }
    }

    /**
     * Dispatches on the flow type in the OTP result: first steps may open a second step, second
     * steps save email or phone, full name saves the name. Any other flow type throws
     * IllegalStateException.
     */
    private fun handleOtpActivityResult(data: Intent) {
        val (otpFlowType, otpFlowResult) = OtpActivity.parseResult(data)
        when (otpFlowType) {
            ACCOUNT_SETTINGS_MAIL_STEP_1, ACCOUNT_SETTINGS_SMS_STEP_1 -> {
                handleOtpFlowResult(
                        otpFlowType = otpFlowType,
                        otpResultStatus = otpFlowResult
                )
            }
            ACCOUNT_SETTINGS_MAIL_STEP_2, ACCOUNT_SETTINGS_MAIL_STEP_2_DIRECTLY_NAVIGATED -> {
                handleEmailOtpResult(otpFlowResult, isEmailFlow = true)
            }
            ACCOUNT_SETTINGS_SMS_STEP_2, ACCOUNT_SETTINGS_SMS_STEP_2_DIRECTLY_NAVIGATED,
            ACCOUNT_SETTINGS_FOREIGN_PHONE_NUMBER_STEP_2_DIRECTLY_NAVIGATED,
            ACCOUNT_SETTINGS_FOREIGN_PHONE_NUMBER_STEP_2 -> {
                handleEmailOtpResult(otpFlowResult, isEmailFlow = false)
            }
            ACCOUNT_SETTINGS_FULL_NAME -> {
                handleFullNameOtpResult(otpFlowResult)
            }
            else -> throw IllegalStateException("Unsupported Flow!")
        }
    }

    /**
     * Only SuccessResult for a first step moves on; the second step opens with directlyNavigated
     * false, and a null duration becomes 0.
     */
    private fun handleOtpFlowResult(
            otpFlowType: OtpFlowType,
            otpResultStatus: OtpResultStatus?
    ) {
        val result = otpResultStatus ?: return
        when (result) {
            is SuccessResult -> {
                when (otpFlowType) {
                    ACCOUNT_SETTINGS_MAIL_STEP_1 ->
                        showEmailOtpStep(
                                durationInMinutes = result.durationInMinutes.orZero(),
                                directlyNavigated = false
                        )
                    ACCOUNT_SETTINGS_SMS_STEP_1 -> {
                        showSmsOtpStep(
                                durationInMinutes = result.durationInMinutes.orZero(),
                                directlyNavigated = false
                        )
                    }
                    else -> Unit
                }
            }
            is ErrorResult -> result.blockDetails?.let { showOtpErrorModal(blockDetails = it) }
        }
    }

    /**
     * A full-name OTP success runs the same save path as a VALIDATED name check.
     */
    private fun handleFullNameOtpResult(otpResultStatus: OtpResultStatus?) {
        val result = otpResultStatus ?: return
        when (result) {
            is SuccessResult -> onProfileUpdated()
            is ErrorResult -> result.blockDetails?.let { showOtpErrorModal(blockDetails = it) }
        }
    }

    /**
     * Routes the edit screen's result by dialog tag. For a name the first input is the name and
     * the last is the surname, so a single input gives both, and an empty list makes first()
     * throw. Unknown tags do nothing.
     */
    private fun handleEditResult(resultModel: MembershipEditInfoResult) {
        when (resultModel.dialogTag) {
            TAG_UPDATE_PHONE_NUMBER -> updatePhoneNumber(phoneNumber = resultModel.phoneNumber)
            TAG_UPDATE_NAME -> updateName(
                    resultModel.inputList.first(),
                    resultModel.inputList.last()
            )
            TAG_UPDATE_EMAIL -> updateEmail(resultModel.inputList.first())
        }
    }

    /**
     * ACTIVATION means the first step is skipped; the server timer, converted with toInt, opens
     * the second step directly. A null timer or an unknown tag opens nothing.
     */
    private fun handleEmailOrPhoneResponse(response: UpdateMemberInfoCheckResponse, tag: String) {

        val timer = response.timer
        when (tag) {
            TAG_REQUEST_UPDATE_MEMBER_EMAIL -> {
                timer?.let {
                    showEmailOtpStep(
                            durationInMinutes = it.toInt(),
                            directlyNavigated = true
                    )
                }
            }
            TAG_REQUEST_UPDATE_PHONE_NUMBER -> {
                timer?.let {
                    showSmsOtpStep(
                            durationInMinutes = it.toInt(),
                            directlyNavigated = true
                    )
                }
            }
        }
    }

    /**
     * Requests an OTP for the stored phone and email, tagged so handleVerificationResponse knows
     * which change it belongs to. Without a stored phone number no request is sent. buildFlowState
     * reads the session again on each of its two calls.
     */
    private fun sendOtpCode(tag: String) {
        val phoneNumber = buildFlowState().phoneNumber?.toModel() ?: return
        val email = buildFlowState().email?.getEmail()

        RetrofitProvider.instance.getApi(OTPApi::class)
                .sendMemberOtpCode(SendMemberOtpRequest(phoneNumber, email))
                .enqueueWithTag(getEventBus(), tag)
    }

    /**
     * Starts an email change: the session's email object is reused, or a new one of type "PER" is
     * made, and the new address is set on it. The view keeps it, because onEmailOtpSuccess and
     * showEmailOtpStep read it back from there.
     */
    private fun updateEmail(email: String?) {
        loadingScreenDisplayer.show()
        val memberEmail = SessionManager2.instance.getMemberDocuments()
                ?: PGSMemberEmail(type = "PER")

        memberEmail.setEmail(email)

        view.saveEmail(memberEmail)

        val api = RetrofitProvider.instance.getApi(MemberApi::class)
        api.updateMemberEmailCheck(UpdateMemberEmailRequest(memberEmail.toMemberEmailModel()))
                .enqueueWithTag(getEventBus(), TAG_REQUEST_UPDATE_MEMBER_EMAIL)
    }

    /**
     * The view keeps the untrimmed name and surname, which onProfileUpdated later reads, while the
     * request carries copies with trailing spaces removed. memberId is cleared on the settings
     * object before it is turned into the request model. If the settings are null, the request
     * carries a null member.
     */
    private fun updateName(name: String, surname: String) {
        val member = SessionManager2.instance.getMemberSettings()

        view.saveName(name)
        view.saveSurname(surname)

        member?.name = name.trimEnd()
        member?.surname = surname.trimEnd()

        val api = RetrofitProvider.instance.getApi(MemberApi::class)
        member?.memberId = null
        executeRequest(api.updateBasicMemberProfileCheck(UpdateBasicMemberProfileRequest(member?.toMemberModel())), TAG_REQUEST_UPDATE_MEMBER_FULL_NAME)
    }


    /**
     * Starts a phone change: the view keeps the new number for the OTP steps, and the check
     * request carries the session contact with the new number set; a null contact is sent as null.
     */
    private fun updatePhoneNumber(phoneNumber: PhoneNumber?) {
        loadingScreenDisplayer.show()

        val contactNumber = SessionManager2.instance.getMemberContact()

        view.savePhoneNumber(phoneNumber)

        val api = RetrofitProvider.instance.getApi(MemberApi::class)
        contactNumber?.phone = phoneNumber
        api.updateMemberContactNumberCheck(UpdateMemberContactNumberRequest(contactNumber?.toData()))
                .enqueueWithTag(getEventBus(), TAG_REQUEST_UPDATE_PHONE_NUMBER)
    }

    /**
     * Maps the profile to the passenger info shown on screen; a null profile gives null gender,
     * birth date and countries and empty text fields, and countries are looked up by code through
     * CountryManager.
     */
    fun buildUiModel(memberProfile: PgsMemberProfile?): MemberProfileUiModel {
        return MemberProfileUiModel(
                gender = memberProfile?.member?.sex,
                birthDate = memberProfile?.member?.birthDate,
                nationality = CountryManager.findCountryByCode(memberProfile?.member?.nationality),
                ssn = memberProfile?.member?.ssn.orEmpty(),
                country = CountryManager.findCountryByCode(memberProfile?.address?.countryCode),
                city = memberProfile?.address?.city.orEmpty(),
                hesCode = memberProfile?.member?.hesCode.orEmpty()
        )
    }

    /**
     * Builds a snapshot of the current session profile each time it is called, so it shows the
     * stored values, not the ones waiting for OTP.
     */
    fun buildFlowState(): ProfileUiState {
        val memberProfile = SessionManager2.instance.getMemberProfile()
        val firstName = memberProfile?.member?.name
        val lastName = memberProfile?.member?.surname
        val phoneNumber = memberProfile?.contactNumber?.phone
        val email = memberProfile?.email
        val uiModel = buildUiModel(memberProfile)
        return ProfileUiState(
                name = firstName,
                surname = lastName,
                phoneNumber = phoneNumber,
                email = email,
                passengerInfo = uiModel
        )
    }

    /**
     * Request tags route network responses, the TAG_UPDATE_* values match the dialogTag of edit
     * results, and the request codes tell activity results apart; TAG marks the success dialog.
     */
    companion object {
        const val TAG_REQUEST_UPDATE_MEMBER_FULL_NAME = "TAG_REQUEST_UPDATE_MEMBER_FULL_NAME"
        const val TAG_REQUEST_UPDATE_PHONE_NUMBER = "TAG_REQUEST_UPDATE_PHONE_NUMBER"
        const val TAG_REQUEST_UPDATE_MEMBER_EMAIL = "TAG_REQUEST_UPDATE_MEMBER_EMAIL"
        const val TAG_MEMBERSHIP_DETAILS_CHECK_AUTHORIZATION_STATUS = "TAG_MEMBERSHIP_DETAILS_CHECK_AUTHORIZATION_STATUS"
        const val TAG_UPDATE_PHONE_NUMBER = "TAG_UPDATE_PHONE_NUMBER"
        const val TAG_UPDATE_NAME = "TAG_UPDATE_NAME"
        const val TAG_UPDATE_EMAIL = "TAG_UPDATE_EMAIL"
        const val EDIT_REQUEST_CODE = 0xFFB3
        const val REQUEST_CODE_OTP_ACTIVITY = 0xFFBF
        const val REQUEST_CODE_EMAIL_OTP_ACTIVITY = 0xFFDD
        const val TAG = "TAG_UPDATE_PROFILE_INFO"
    }
}
